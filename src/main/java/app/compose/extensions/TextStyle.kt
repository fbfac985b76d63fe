/*
 * Copies a text style with the theme's link color and text decoration, keeping every other
 * attribute.
 */
package app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.ixtafen.core.ui.compose.AppTheme

@Composable
fun TextStyle.linkStyle() = copy(
    color = AppTheme.typography.link.color,
    textDecoration = AppTheme.typography.link.textDecoration
)
