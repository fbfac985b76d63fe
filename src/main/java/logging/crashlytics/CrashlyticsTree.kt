/*
 * Timber tree that forwards only assert-priority logs, in non-debug builds, to Crashlytics:
 * non-empty messages are logged as breadcrumbs and any throwable is recorded as a non-fatal
 * exception.
 */
package logging.crashlytics

import android.util.Log
import app.config.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority == Log.ASSERT && AppConfig.isNotDebug

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (message.isNotEmpty()) FirebaseCrashlytics.getInstance().log(message)
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }
}
