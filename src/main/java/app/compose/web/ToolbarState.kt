package app.compose.web

import androidx.compose.ui.graphics.Color

/**
 * The type is sealed, so every when over it in the button code is exhaustive without an else.
 */
sealed interface ToolbarState {
    data object Primary : ToolbarState
    data object Negative : ToolbarState
    data object Success : ToolbarState
    /**
     * Only Custom carries colours. The inactive colours may be null, in which case the theme
     * defaults are used.
     */
    data class Custom(
        val color: Color,
        val textColor: Color,
        val inactive: Color?,
        val inactiveTextColor: Color?
    ) : ToolbarState
}
