/*
 * Callbacks from the sandbox screen for closing it and for edits to the filter text.
 */
package app.sandbox.main

interface SandboxMainListener {
    fun onCloseClicked()
    fun onFilterChanged(query: String)
}
