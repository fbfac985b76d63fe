/*
 * Implements the settings contract by installing the four transitions from the abstract getters
 * onto an activity window or a fragment. Each apply call asks the getters again, so the shown
 * subclasses build a fresh Transition every time. Activity options come from a scene transition
 * animation without shared elements, and prepareActivity does nothing by default.
 */
package app.transition

import android.app.Activity
import android.os.Bundle
import android.transition.Transition

import androidx.core.app.ActivityOptionsCompat as d_2
import androidx.fragment.app.Fragment

abstract class TransitionSettingsBase : TransitionSettings {

    override fun prepareActivity(activity: Activity) {}

    override fun getActivityOptions(activity: Activity): Bundle? {
        return d_2.makeSceneTransitionAnimation(activity)
            .toBundle()
    }

    override fun applyEnterTransitions(activity: Activity) {
        activity.window.apply {
            // The qualified this is needed because Window has its own getEnterTransition; an
            // unqualified call would read the window's current value.
            enterTransition = this@TransitionSettingsBase.getEnterTransition()
            returnTransition = this@TransitionSettingsBase.getReturnTransition()
        }
    }

    override fun applyExitTransitions(currentActivity: Activity) {
        currentActivity.window.apply {
            exitTransition = this@TransitionSettingsBase.getExitTransition()
            reenterTransition = this@TransitionSettingsBase.getReenterTransition()
        }
    }

    override fun applyFragmentTransitions(fragment: Fragment) {
        fragment.apply {
            // Fragment also has these getters, so the qualifier again selects the settings'
            // methods.
            enterTransition = this@TransitionSettingsBase.getEnterTransition()
            returnTransition = this@TransitionSettingsBase.getReturnTransition()
        }
    }

    abstract fun getEnterTransition(): Transition?
    abstract fun getExitTransition(): Transition?
    abstract fun getReenterTransition(): Transition?
    abstract fun getReturnTransition(): Transition?
}
