/*
 * Settings that travel between screens as a Parcelable and are applied to activities and
 * fragments.
 */
package app.transition

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

interface TransitionSettings : Parcelable {
    fun prepareActivity(activity: Activity)
    /**
     * Returns the options Bundle for starting the next activity.
     */
    fun getActivityOptions(activity: Activity): Bundle?
    fun applyEnterTransitions(activity: Activity)
    fun applyExitTransitions(currentActivity: Activity)
    fun applyFragmentTransitions(fragment: Fragment)
}
