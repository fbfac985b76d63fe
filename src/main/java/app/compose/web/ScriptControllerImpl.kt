/*
 * Publishes scripts through a StateFlow, which keeps only the latest value and skips equal
 * repeats. Readiness comes from a replaceable provider that returns false by default.
 */
package app.compose.web

import kotlinx.coroutines.flow.MutableStateFlow

internal class ScriptControllerImpl : ScriptController {
    val scriptFlow = MutableStateFlow<String?>(null)
    var readyProvider: () -> Boolean = { false }

    override fun runScript(script: String) {
        scriptFlow.value = script
    }

    override fun isReady(): Boolean = readyProvider()
}
