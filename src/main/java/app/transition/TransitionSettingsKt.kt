/*
 * Stores transition settings in a Bundle and reads them back under one fixed key.
 */
package app.transition

import android.os.Bundle

private const val transitionKey = "transition.settings"

fun Bundle.getTransitionSettings(): TransitionSettings? {
    // A missing key yields null; a value of another type makes the cast throw.
    return get(transitionKey) as TransitionSettings?
}

fun Bundle.setTransitionSettings(settings: TransitionSettings?) {
    putParcelable(transitionKey, settings)
}
