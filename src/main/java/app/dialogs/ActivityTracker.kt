package app.dialogs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject

/** Knows the activity in front; the state is process-wide, as every injection gets a new tracker. */
class ActivityTracker @Inject constructor() {

    fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun getCurrentActivity(): Activity? = current?.get()

    private companion object {
        @Volatile
        var current: WeakReference<Activity>? = null

        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                current = WeakReference(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (current?.get() === activity) current = null
            }
        }
    }
}
