/*
 * Callbacks for readiness and for visibility changes carrying the new state.
 */
package app.screen

interface VisibilityListener {
    fun onReady()
    fun onVisibilityChanged(visible: Boolean)
}
