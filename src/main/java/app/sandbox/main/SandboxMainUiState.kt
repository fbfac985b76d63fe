/*
 * Immutable state for the sandbox screen: its title, the current filter text and the clickable
 * entries.
 */
package app.sandbox.main

import com.ixtafen.core.resources.TextResource

data class SandboxMainUiState(
    val title: TextResource,
    val items: List<Item>,
    val filter: String,
) {

    data class Item(
        val title: TextResource,
        val onClick: () -> Unit,
    )

}
