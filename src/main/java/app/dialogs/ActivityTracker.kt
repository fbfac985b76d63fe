/*
 * Records the activity last created or resumed, in a weak reference held by the companion, so the
 * tracker does not keep that activity alive. It clears that reference when that same activity is
 * destroyed. Until registerActivityCallbacks has run with the Application, current stays null and
 * added listeners get no events. DialogManager reads the front activity through this tracker.
 */
package app.dialogs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.screen.BaseActivityResultHost
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Knows the activity in front; the state is process-wide, as every injection gets a new tracker. Callbacks
 * added through addActivityCallback get every lifecycle event after the tracker has seen it.
 */
class ActivityTracker @Inject constructor() {

    fun registerActivityCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun getCurrentActivity(): Activity? = current?.get()

    /** The activity in front when it is one of the app's screens (dialogs, permissions and results run on it). */
    @get:JvmName("currentActivityHost")
    val currentActivity: BaseActivityResultHost?
        get() = getCurrentActivity() as? BaseActivityResultHost

    /**
     * This is the activity itself as a Context, or null when no activity is tracked.
     */
    val context: Context?
        get() = getCurrentActivity()

    /**
     * The copy-on-write list lets a listener be added from another thread, or during a dispatch,
     * without breaking the loop in progress.
     */
    fun addActivityCallback(callback: Application.ActivityLifecycleCallbacks) {
        listeners.add(callback)
    }

    private companion object {
        @Volatile
        var current: WeakReference<Activity>? = null

        val listeners = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Setting current on create as well as on resume makes a new activity count as
                // current before it resumes.
                current = WeakReference(activity)
                listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
            }
            override fun onActivityStarted(activity: Activity) {
                listeners.forEach { it.onActivityStarted(activity) }
            }
            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
                listeners.forEach { it.onActivityResumed(activity) }
            }
            override fun onActivityPaused(activity: Activity) {
                listeners.forEach { it.onActivityPaused(activity) }
            }
            override fun onActivityStopped(activity: Activity) {
                listeners.forEach { it.onActivityStopped(activity) }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
            }
            override fun onActivityDestroyed(activity: Activity) {
                // This clears current only for the tracked activity. If A opens B and A is
                // destroyed afterwards, current still points at B.
                if (current?.get() === activity) current = null
                listeners.forEach { it.onActivityDestroyed(activity) }
            }
        }
    }
}
