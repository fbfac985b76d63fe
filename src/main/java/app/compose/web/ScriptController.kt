/*
 * Lets callers submit a script string and ask whether the receiver is ready.
 */
package app.compose.web

interface ScriptController {
    fun runScript(script: String)
    fun isReady(): Boolean
}
