/*
 * Immutable screen state whose defaults mean no loading, a blank page, no extra headers and an
 * empty title.
 */
package app.webview

import com.ixtafen.core.resources.TextResource

data class SandboxComposeWebUIState(
    val isLoading: Boolean = false,
    val startUrl: String = "about:blank",
    val currentUrl: String? = "about:blank",
    val headers: Map<String, String> = emptyMap(),
    val title: TextResource = TextResource.factory.empty()
)
