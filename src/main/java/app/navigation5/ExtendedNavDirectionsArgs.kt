/*
 * Holds the optional extras for an extended navigation and flattens part of them into a Bundle for
 * the destination's arguments. Only transitionSettings, args, startDestination and startAction go
 * into the bundle; extras and options stay on the object for the caller to use.
 */
package app.navigation5

import android.os.Bundle
import androidx.navigation.Navigator
import androidx.navigation.NavOptions
import app.transition.TransitionSettings
import app.transition.setTransitionSettings

data class ExtendedNavDirectionsArgs(
    val extras: Navigator.Extras? = null,
    val options: NavOptions? = null,
    val transitionSettings: TransitionSettings? = null,
    val args: Bundle? = null,
    val startDestination: Int? = null,
    val startAction: Int? = null,
) {
    fun toBundle(): Bundle {
        // Order matters: keys in args can overwrite what setTransitionSettings wrote, and the two
        // start keys are written last, so they win over same-named keys in args.
        return Bundle().apply {
            setTransitionSettings(transitionSettings)
            args?.let {
                putAll(it)
            }
            startDestination?.let {
                putInt("start.destination", it)
            }
            startAction?.let {
                putInt("start.action", it)
            }
        }
    }
}
