/*
 * Draws dividers in the theme's divider colour, either as a standalone Divider or as a line along
 * a composable's bottom edge added by the Modifier.divider extension.
 */
package app.compose.web

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme

@Composable
fun DividerView(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.divider,
    thickness: Dp = 1.dp
) {
    Divider(modifier, color, thickness)
}

fun Modifier.divider(
    show: Boolean = true,
    s: Dp = 1.dp
): Modifier = when (show) {
    // With show false the modifier chain is returned unchanged.
    false -> this
    else -> padding(bottom = s / 2).then(
        composed {
            val color: Color = AppTheme.colors.divider
            val strokeWidth = LocalDensity.current.run { s.toPx() }
            drawWithCache {
                // Centring the stroke here keeps the whole line inside the bounds. For example, a
                // 4px stroke on a 40px height gives y = 38, so the line covers 36 to 40.
                val y = size.height - strokeWidth / 2
                onDrawBehind {
                    drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth)
                }
            }
        }
    )
}
