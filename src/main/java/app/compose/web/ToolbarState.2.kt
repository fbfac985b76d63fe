package app.compose.web

import androidx.compose.ui.graphics.Color

sealed interface ToolbarState {
    data object Primary : ToolbarState
    data object Negative : ToolbarState
    data object Success : ToolbarState
    /**
     * Only Custom carries colours; its inactive colours are nullable.
     */
    data class Custom(
        val color: Color,
        val textColor: Color,
        val inactive: Color?,
        val inactiveTextColor: Color?
    ) : ToolbarState
}
