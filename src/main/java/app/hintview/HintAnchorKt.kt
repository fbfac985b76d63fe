/*
 * Ties a HintAnchor to a composable's on-screen bounds. positionAnchor converts the padding to
 * pixels, then on every global positioning writes the node's window position and size, grown by
 * that padding, into the anchor. The content callback appends a second positioning callback,
 * placed after the bounds writer in the chain, that runs and clears the anchor's pendingBlock.
 */
package app.hintview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal fun Modifier.hintAnchor(
    anchor: HintAnchor,
    padding: PaddingValues = PaddingValues(0.dp),
): Modifier {
    return positionAnchor(anchor, padding) { modifier ->
        modifier
            .onGloballyPositioned {
                // Clearing after the call makes a deferred block run once, not on every later
                // relayout.
                anchor.pendingBlock?.invoke()
                anchor.pendingBlock = null
            }
    }
}

/**
 * remember keeps one instance per call site, which matters because anchors compare by identity.
 */
@Composable
internal fun rememberHintAnchor(): HintAnchor = remember { createHintAnchor() }

internal fun createHintAnchor(): HintAnchor = HintAnchor(0, 0, 0, 0)

private fun Modifier.positionAnchor(
    anchor: HintAnchor,
    padding: PaddingValues,
    content: @Composable (Modifier) -> Modifier,
): Modifier = this.then(composed {
    val density = LocalDensity.current
    val paddingStart = padding.calculateStartPadding(LocalLayoutDirection.current).let {
        with(density) { it.roundToPx() }
    }
    val paddingEnd = padding.calculateEndPadding(LocalLayoutDirection.current).let {
        with(density) { it.roundToPx() }
    }
    val paddingTop = padding.calculateTopPadding().let {
        with(density) { it.roundToPx() }
    }
    val paddingBottom = padding.calculateBottomPadding().let {
        with(density) { it.roundToPx() }
    }

    this
        .onGloballyPositioned {
            val layoutPosInWindow = it.positionInWindow()

            // Example: window x 100.4 with 8px start padding gives anchorX 92, and width 50 with
            // 8px on each side gives anchorWidth 66.
            anchor.anchorX = layoutPosInWindow.x.roundToInt() - paddingStart
            anchor.anchorY = layoutPosInWindow.y.roundToInt() - paddingTop

            anchor.anchorWidth = it.size.width + paddingStart + paddingEnd
            anchor.anchorHeight = it.size.height + paddingTop + paddingBottom
        }
        .then(content(this))
})
