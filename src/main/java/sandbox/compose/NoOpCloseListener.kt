/*
 * Shared CloseListener whose onCloseClicked does nothing, used by sandbox screens.
 */
package sandbox.compose

val noOpListener: CloseListener = object : CloseListener {
    override fun onCloseClicked() = Unit
}
