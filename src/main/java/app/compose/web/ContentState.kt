/*
 * Pairs a fixed item list with an expanded flag kept in Compose state, so readers of isExpanded
 * recompose when it changes.
 */
package app.compose.web

import androidx.compose.runtime.MutableState

/**
 * Holds the content items and their expanded state.
 */
internal class ContentState(
    val items: List<ContentElement>,
    private val expandedState: MutableState<Boolean>
) : Resettable {
    val isExpanded: Boolean
        get() = expandedState.value

    fun setExpanded(expanded: Boolean) {
        expandedState.value = expanded
    }

    /**
     * Collapses the content and leaves the items unchanged.
     */
    override fun reset() {
        setExpanded(false)
    }
}
