/*
 * A contract for objects that can return to their initial state on demand.
 */
package app.compose.web

interface Resettable {
    fun reset()
}
