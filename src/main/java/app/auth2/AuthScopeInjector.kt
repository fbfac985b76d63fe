/*
 * Blocks the calling thread until componentsManager has loaded, and only then injects the
 * activity.
 */
package app.auth2

import android.app.Activity
import kotlinx.coroutines.runBlocking

object AuthScopeInjector {
    fun inject(activity: Activity, componentsManager: AsyncTaskRunner) {
        runBlocking {
            componentsManager.load()
        }
        dagger.android.AndroidInjection.inject(activity)
    }
}
