/*
 * Makes each view's accessibility traversal follow the previous view; every view needs an id.
 */
package app.accessibility

import android.view.View

fun List<View>.chainTraversalOrder() {
    // All views should have ids
    forEach {
        require(it.id != View.NO_ID) { "Id must be set for View $it" }
    }
    for (i in 1 until size) {
        val current = get(i)
        current.accessibilityTraversalAfter = get(i - 1).id
    }
}
