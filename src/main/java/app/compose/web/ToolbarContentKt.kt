/*
 * Builds a screen with a toolbar at the top and a content area filling the rest of the height,
 * plus an optional popup menu and divider drawn over the content. The toolbar gets its modifier
 * and appearance through ToolbarParams. When a menu is given, that modifier reports the toolbar's
 * measured height back into remembered state, which then positions the popup.
 */
package app.compose.web

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import app.compose.extensions.rememberSystemUiController
import com.ixtafen.core.ui.SystemUiAppearance

@Composable
fun ToolbarContentView(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    appearance: SystemUiAppearance = SystemUiAppearance.Inverted,
    toolbar: @Composable (ToolbarParams) -> Unit,
    color: Color,
    menu: Resettable? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // update the system bars icons
    rememberSystemUiController(appearance)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on toolbar and menu, so passing a new toolbar lambda or menu resets the offset to
        // zero until the next layout pass reports again.
        var offset by remember(toolbar, menu) { mutableStateOf(IntOffset.Zero) }
        toolbar(
            ToolbarParams(
                modifier = withOffset(
                    modifier = Modifier.background(color).statusBarsPadding(),
                    state = menu,
                    onOffset = {
                        offset = it
                    }
                ),
                appearance = appearance
            )
        )
        // weight(1f) gives this box all the height left below the toolbar.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            content()
            // Composed after content so the popup draws above it, using the latest reported
            // toolbar offset.
            menu?.let {
                showPopupMenu(offset, it)
            }
            // The divider is composed last, so it draws on top of both content and popup.
            if (showDivider) {
                DividerView()
            }
        }
    }
}

// Reports the toolbar's bottom edge as the offset for the popup state, if any.
private fun withOffset(
    modifier: Modifier,
    state: Resettable?,
    onOffset: (IntOffset) -> Unit
): Modifier {
    // With no state, the modifier is returned unchanged and no positioning callback is installed.
    return state?.let {
        modifier.onGloballyPositioned {
            // x is always 0 and y is the measured height, taken inside the status-bar padding; a
            // 56 px tall layout gives IntOffset(0, 56).
            onOffset(
                IntOffset(
                    x = 0,
                    y = it.size.height
                )
            )
        }
    } ?: modifier

}
