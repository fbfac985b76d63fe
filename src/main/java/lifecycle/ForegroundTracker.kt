/*
 * Turns activity start and stop callbacks into an app-wide foreground flag and publishes it as an
 * observable. The callbacks count started activities. The flag turns true when the count leaves
 * zero and false when it returns to zero, so moving between two activities emits nothing. Nothing
 * changes until register is called, and the flag starts as false.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import log.AppLog

class ForegroundTracker(private val application: Application) {
    /**
     * A BehaviorSubject, so each new subscriber gets the current flag at once.
     */
    private val foregroundSubject = BehaviorSubject.createDefault(false)
    private val lifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        private var activityCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {
            if (activityCount == 0) {
                AppLog.info("Application has transitioned into foreground")
                // Guarded so a value equal to the current one is never emitted again.
                if (foregroundSubject.value == false) {
                    foregroundSubject.onNext(true)
                }
            }
            activityCount++
        }

        override fun onActivityStopped(activity: Activity) {
            // Decremented before the check, so stopping the only started activity takes the count
            // from 1 to 0 and emits false.
            activityCount--
            if (activityCount == 0) {
                AppLog.info("Application has transitioned into background")
                if (foregroundSubject.value == true) {
                    foregroundSubject.onNext(false)
                }
            }
        }
    }

    fun foregroundObservable(): Observable<Boolean> {
        // hide keeps callers from casting back to the subject and pushing their own values.
        return foregroundSubject.hide()
    }

    fun register() {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    val isInForeground: Boolean
        get() = foregroundSubject.value == true
}
