/*
 * Shows one hint or a sequence of hints inside an overlay registered with OverlayManager, using
 * the current activity only when it is a BaseActivityResultHost. Each hint waits briefly, is then
 * displayed on the immediate main dispatcher, and the HintViewState the activity returns decides
 * whether a sequence goes on.
 */
package app.dialogs

import javax.inject.Inject
import app.screen.BaseActivityResultHost
import com.ixtafen.core.ui.hintview.Hint
import com.ixtafen.core.ui.hintview.HintViewState
import coroutines.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger

class HintManager @Inject constructor(
    private val activityEngine: ActivityTracker,
    private val appDispatchers: DispatcherProvider,
    private val overlayManager: OverlayManager
) {
    suspend fun showHint(hint: Hint) {
        overlayManager.showOverlay(Overlay.of(hint)) {
            showHintInternal(hint)
        }
    }

    suspend fun showHints(hints: List<Hint>) {

        // All hints share one overlay whose id is derived from every hint's hash in order, so the
        // same list in the same order maps to the same overlay.
        overlayManager.showOverlay(Overlay.of(*hints.toTypedArray())) {
            for (hint in hints) {
                when (val dismissedReason = showHintInternal(hint)) {
                    is HintViewState.Shown -> { }
                    is HintViewState.Dismissed -> if (dismissedReason.clickedOutside) {
                        // Stop showing further hints once the current one was dismissed by clicking outside.
                        return@showOverlay
                    }
                }
            }
        }
    }

    private suspend fun showHintInternal(hint: Hint): HintViewState {
        return (activityEngine.getCurrentActivity() as? BaseActivityResultHost)?.let { activity ->
            delay(150.milliseconds)
            withContext(appDispatchers.mainImmediate) {
                activity.showHint(hint)
            }
        } ?: run {
            // With no current activity (or one that cannot show hints) this throws CancellationException, which cancels rather
            // than fails the calling coroutine.
            Logger.d("No activity available. Skipping hint: $hint")
            throw CancellationException()
        }
    }
}
