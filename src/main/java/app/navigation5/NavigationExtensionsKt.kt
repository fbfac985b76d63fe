/*
 * Helpers that wrap NavDirections in ExtendedNavDirections with options, extras, transitions or a
 * start destination. They also read start keys from bundles and navigate a NavController with a
 * wrapped request.
 */
package app.navigation5

import androidx.navigation.Navigator as E_2
import androidx.navigation.NavController as o_2
import androidx.navigation.NavDirections as t_2
import androidx.navigation.NavOptions as y_2
import android.os.Bundle
import app.transition.TransitionSettings

fun t_2.createRequest(
    extras: E_2.Extras? = null,
    options: y_2? = null,
    transitionSettings: TransitionSettings? = null,
): ExtendedNavDirections {
    return ExtendedNavDirections(
        this,
        ExtendedNavDirectionsArgs(
            options = options,
            extras = extras,
            transitionSettings = transitionSettings,
        ),
    )
}

fun t_2.createRequestFromArgs(
    args: ExtendedNavDirectionsArgs,
): ExtendedNavDirections {
    return ExtendedNavDirections(
        this,
        args,
    )
}

fun Bundle.hasStartAction(): Boolean {
    return containsKey("start.action")
}

fun Bundle.hasStartDestination(): Boolean {
    return containsKey("start.destination")
}

/**
 * Reads the flag from the directions' own arguments; absent means false.
 */
fun t_2.launchSameOnTop(): Boolean {
    return arguments.getBoolean("flag.launchSameFragmentOnTop", false)
}

/**
 * Returns null when the key is missing, since getInt alone would report 0 and hide the absence;
 * startDestination below works the same way.
 */
fun Bundle.startAction(): Int? {
    return if (hasStartAction()) {
        getInt("start.action")
    } else {
        null
    }
}

fun Bundle.startDestination(): Int? {
    return if (hasStartDestination()) {
        getInt("start.destination")
    } else {
        null
    }
}

/**
 * Only actionId, arguments, options and extras are passed on; transition settings and the start
 * destination in the extended args are not used here.
 */
fun o_2.navigate(directions: ExtendedNavDirections) {
    navigate(
        directions.actionId,
        directions.arguments,
        directions.extendedArgs.options,
        directions.extendedArgs.extras,
    )
}

fun t_2.createRequestForDestination(
    destinationId: Int,
    args: Bundle?,
): ExtendedNavDirections {
    val extendedArgs = ExtendedNavDirectionsArgs(
        args = args,
        startDestination = destinationId,
    )

    return ExtendedNavDirections(
        this,
        extendedArgs,
    )
}
