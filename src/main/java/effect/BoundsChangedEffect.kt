package effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Rect

/**
 * Runs [onChanged] after the first composition and again each time one of [bounds] changes.
 */
@Composable
fun BoundsChangedEffect(vararg bounds: Rect, onChanged: () -> Unit) {
    LaunchedEffect(*bounds) {
        onChanged()
    }
}
