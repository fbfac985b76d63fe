/*
 * Reports when a composable stays visible enough for a configured time. Each positioning pass
 * records the element's bounds, its part inside all ancestors, and the root's window bounds, from
 * which a derived visible fraction is computed. Bounds changes start or cancel a delayed callback
 * in one shared scope, and the OnResumeEvent block restarts it.
 */
package modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import effect.BoundsChangedEffect
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compose.extensions.OnResumeEvent

/** Bounds of this layout in window coordinates. */
private fun LayoutCoordinates.boundsOf(): Rect {
    // Window position plus the unclipped layout size, so the rect may extend beyond its ancestors.
    val position = positionInWindow()
    return Rect(
        position.x,
        position.y,
        position.x + size.width,
        position.y + size.height,
    )
}

/**
 * Track a compose element's [VisibilityTrackerConfig.threshold] visibility for
 * [VisibilityTrackerConfig.visibleFor].
 * [onVisible] is triggered if element is visible for more than [VisibilityTrackerConfig.visibleFor].
 */
@Composable
fun Modifier.visibilityTracker(
    config: VisibilityTrackerConfig = remember { VisibilityTrackerConfig() },
    onVisible: () -> Unit,
): Modifier = this.then(composed {
    val scope = rememberCoroutineScope()
    val currentOnVisible by rememberUpdatedState(newValue = onVisible)
    // Null until the first bounds check, so the first visible result always starts a timer; keyed
    // on config so new settings reset tracking.
    var isVisible by remember(config) { mutableStateOf<Boolean?>(null) }
    var windowBounds by remember(config) { mutableStateOf(Rect.Zero) }
    var bounds by remember(config) { mutableStateOf(Rect.Zero) }
    var clipBounds by remember(config) { mutableStateOf(Rect.Zero) }
    val visibleFraction by remember(config) {
        derivedStateOf {
            // Yields 0 when either rect is empty or the element lies wholly outside the root's
            // window bounds.
            if (bounds.isEmpty || windowBounds.isEmpty ||
                bounds.left > windowBounds.right || bounds.right < windowBounds.left ||
                bounds.top > windowBounds.bottom || bounds.bottom < windowBounds.top
            ) return@derivedStateOf 0f
            // Clipped area over full area, e.g. 100x50 visible of a 100x100 element gives 0.5.
            clipBounds.width * clipBounds.height / (bounds.width * bounds.height)
        }
    }

    BoundsChangedEffect(
        windowBounds,
        bounds,
    ) {
        val visible = visibleFraction >= config.threshold
        // Starts a timer only on the change to visible, so repeated bounds changes while visible
        // do not stack callbacks.
        if (visible && isVisible != true) {
            scope.launch {
                delay(config.visibleFor)
                currentOnVisible()
            }
        }
        if (!visible) {
            // Cancels every pending timer in this scope, including one started by the resume
            // block.
            scope.coroutineContext.cancelChildren()
        }
        isVisible = visible
    }

    OnResumeEvent {
        // Clears earlier timers so the delay restarts from zero.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            // Checked inside the coroutine, so when not visible the launched job ends at once.
            if (isVisible == true) {
                delay(config.visibleFor)
                currentOnVisible()
            }
        }
    }

    onGloballyPositioned { coordinates ->

        bounds = coordinates.boundsOf()
        // intersect with every ancestor to get the part that is not clipped
        var layoutCoordinates = coordinates
        var visibleBounds = bounds
        // After this loop layoutCoordinates is the root, whose bounds become windowBounds.
        while (layoutCoordinates.parentLayoutCoordinates != null) {
            layoutCoordinates = layoutCoordinates.parentLayoutCoordinates!!
            visibleBounds = visibleBounds.intersect(layoutCoordinates.boundsOf())
        }
        clipBounds = visibleBounds
        windowBounds = layoutCoordinates.boundsInWindow()
    }
})
