/*
 * Single close callback, implemented by SandboxViewModel and by noOpListener.
 */
package sandbox.compose

interface CloseListener {
    fun onCloseClicked()
}
