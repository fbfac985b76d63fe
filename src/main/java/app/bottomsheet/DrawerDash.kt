/*
 * Draws a small rounded bar, 16 by 2 dp, in the theme's drag-handle color, used as the grab dash
 * at the top of the bottom sheet.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.dragHandle

@Composable
fun DrawerDashView(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before the fixed size and background, so any padding it
    // adds sits outside the bar.
    Box(
        modifier
            .size(
                width = 16.dp,
                height = 2.dp,
            )
            .background(
                color = AppTheme.colors.dragHandle,
                shape = RoundedCornerShape(2.dp),
            )
    )
}
