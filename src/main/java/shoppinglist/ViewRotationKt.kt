/*
 * Rotates a view to an absolute angle, over 400 milliseconds when animated, otherwise at once.
 */
package shoppinglist

import android.view.View

fun rotateView(view: View, degrees: Float, animated: Boolean) {
    if (animated) {
        view.animate().rotation(degrees).setDuration(400).start()
    } else {
        view.rotation = degrees
    }
}
