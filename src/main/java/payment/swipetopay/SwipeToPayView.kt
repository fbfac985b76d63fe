/*
 * Draws a rounded track with a thumb whose horizontal position comes from SwipeToPayState. Drag
 * deltas move the thumb, and the track's measured width caps how far it can go. When a drag stops,
 * the state's completion flag decides whether onSwipe runs, and then the state is reset.
 */
package payment.swipetopay

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * A track with a thumb the user drags to its end to pay: reaching the end calls onSwipe once the drag
 * stops, and the thumb goes back to the start either way. While not enabled the thumb does not move.
 */
@Composable
fun SwipeToPayView(
    contentDescription: String,
    enabled: Boolean,
    onSwipe: () -> Unit,
    modifier: Modifier = Modifier,
    state: SwipeToPayState = rememberSwipeToPayState(),
) {
    // Drag deltas are applied in coroutines launched on this composition-bound scope, which is
    // cancelled when the view leaves the composition.
    val scope = rememberCoroutineScope()
    val thumbSize = 56.dp
    // Converts the thumb size to pixels, because offsetLimit and offset are in pixels, not dp.
    val thumbPx = with(LocalDensity.current) { thumbSize.toPx() }
    // The limit is the track width less one thumb, floored at 0. For example, a 360px track with a
    // 147px thumb gives 213px, and a track narrower than the thumb gives 0.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(thumbSize)
            .background(if (enabled) Color(0xFF1B5E20) else Color(0xFF9E9E9E), CircleShape)
            .onSizeChanged { state.offsetLimit = (it.width - thumbPx).coerceAtLeast(0f) }
            .semantics { this.contentDescription = contentDescription },
    ) {
        // The label is drawn before the thumb, so the thumb covers it where they overlap.
        Text(contentDescription, color = Color.White, modifier = Modifier.align(Alignment.Center))
        // Drags are horizontal only. In onDragStopped, isCompleted is read before reset, because
        // reset returns the state to its start.
        Box(
            modifier = Modifier
                .offset { IntOffset(state.offset.roundToInt(), 0) }
                .size(thumbSize)
                .background(Color.White, CircleShape)
                .draggable(
                    state = rememberDraggableState { delta -> scope.launch { state.onDrag(delta) } },
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    onDragStopped = {
                        if (state.isCompleted) onSwipe()
                        state.reset()
                    },
                ),
        )
    }
}
