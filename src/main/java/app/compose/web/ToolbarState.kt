package app.compose.web

import androidx.compose.ui.graphics.Color

/**
 * The class is sealed, so every when over it in the button code is exhaustive without an else.
 */
sealed class ToolbarState {
    object Primary : ToolbarState()
    object Negative : ToolbarState()
    object Success : ToolbarState()
    /**
     * The inactive colours may be null, in which case the theme defaults are used.
     */
    class Custom(
        val color: Color,
        val textColor: Color,
        val inactive: Color?,
        val inactiveTextColor: Color?
    ) : ToolbarState()
}
