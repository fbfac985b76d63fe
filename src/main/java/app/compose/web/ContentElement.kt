/*
 * A closed set of content items, where each Text item carries its own click handler.
 */
package app.compose.web

import com.ixtafen.core.resources.TextResource

sealed interface ContentElement {
    data class Text(
        val text: TextResource,
        val onClick: () -> Unit
    ) : ContentElement
}
