/*
 * Initializes crash reporting at startup by turning Crashlytics collection on only in non-debug
 * builds and, only then, planting a CrashlyticsTree so Timber logs reach Crashlytics.
 */
package logging.crashlytics

import app.config.AppConfig
import app.core.ComponentInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import timber.log.Timber

open class CrashReporter @Inject constructor() : ComponentInitializer {
    override suspend fun initialize() {
        configureCrashlytics()
    }

    protected fun configureCrashlytics() {
        // Collection is set before the early return, so debug builds explicitly switch it off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnabled())
        if (!isEnabled()) return
        Timber.plant(CrashlyticsTree())
    }

    protected fun isEnabled() = AppConfig.isNotDebug
}
