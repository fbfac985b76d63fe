/*
 * Callbacks the sandbox screen calls for toolbar buttons, URL loads and script runs.
 */
package app.webview

interface WebScreenActions {

    fun onCloseClicked()

    fun onBackClicked()

    fun loadUrl(
        url: String
    )

    fun runScript(
        script: String
    )
}
