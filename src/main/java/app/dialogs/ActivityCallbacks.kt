/*
 * Supplies empty default bodies for every Application.ActivityLifecycleCallbacks method, so an
 * implementer overrides only the lifecycle events it needs.
 */
package app.dialogs

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * As interface defaults, these let a class that already extends another class implement the
 * callbacks without writing empty stubs.
 */
interface ActivityCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

  }

  override fun onActivityStarted(activity: Activity) {

  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

  }


  override fun onActivityResumed(activity: Activity) {

  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
