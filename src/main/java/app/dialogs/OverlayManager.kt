package app.dialogs

import javax.inject.Inject
import coroutines.DispatcherProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 *  Ensures that only a single overlay is shown at any given time. Overlays requested while another
 *  one is visible are queued and shown one after another.
 */
class OverlayManager @Inject constructor(appDispatchers: DispatcherProvider) {

  /**
   *  The overlay currently being shown, if any.
   */
  private var currentOverlay: Overlay? = null

  /**
   *  Scope running on a single thread at a time, used to dispose an overlay or show the next
   *  queued one.
   */
  private val scope = CoroutineScope(appDispatchers.io.limitedParallelism(1))

  /**
   *  Guards access to the pending queue and the current overlay.
   */
  private val mutex = Mutex()

  /**
   *  Whether any overlay is currently showing.
   */
  private val visible = MutableStateFlow(false)

  /**
   *  A read-only view of [visible].
   */
  private val visibleState: StateFlow<Boolean> = visible

  /**
   *  Overlays waiting to be shown, each with the continuation to resume when it is its turn.
   */
  private val pendingQueue: Queue<Pair<Overlay, CancellableContinuation<Unit>>> = LinkedList()

  /**
   *  Shows the next queued overlay, or marks that no overlay is visible when the queue is empty.
   */
  private suspend fun currentOverlayClosed() {
    mutex.withLock {
      val nextOverlay = pendingQueue.poll()
      if (nextOverlay != null) {
        currentOverlay = nextOverlay.first
        // The current overlay is set before resuming, so the resumed caller is already current;
        // visible stays true across the handoff.
        nextOverlay.second.resume(Unit)
      } else {
        currentOverlay = null
        visible.value = false
      }
    }
  }

  private fun disposeOrShowNext(overlay: Overlay) {
    scope.launch {
      // An overlay that is not current was only queued, so it is just dropped from the queue;
      // closing the current one shows the next.
      if (currentOverlay != overlay) {
        disposeOverlay(overlay)
      } else {
        currentOverlayClosed()
      }
    }
  }

  private suspend fun disposeOverlay(outdated: Overlay): Boolean {
    return mutex.withLock {
      pendingQueue.removeAll { it.first == outdated }
    }
  }

  /**
   *  Fails if the overlay is already shown or queued; otherwise suspends until it may be shown.
   */
  private suspend fun enqueueAndWait(overlay: Overlay) {
    if (currentOverlay == overlay || pendingQueue.any { it.first == overlay }) {
      timber.log.Timber.w("Requested overlay is already visible: '%s'", overlay.label)
      // A duplicate request cancels the caller instead of queuing the overlay twice.
      throw CancellationException("Requested overlay is already visible: '${overlay.label}'")
    }
    // Only the caller that flips visible from false to true shows at once; all others wait.
    mutex.lock()
    if (!visible.compareAndSet(false, true)) {
      timber.log.Timber.w(
        "An overlay is already visible: '%s'. Queuing display of: '%s'",
        currentOverlay?.label, overlay.label)
      return suspendCancellableCoroutine { cont ->
        pendingQueue.add(Pair(overlay, cont))
        // Cancellation while waiting drops the queued entry, or advances the queue if it had just
        // become current.
        cont.invokeOnCancellation {
          disposeOrShowNext(overlay)
        }
        mutex.unlock()
      }
    } else {
      currentOverlay = overlay
      mutex.unlock()
    }
  }

  /**
   *  Waits until the given overlay may be shown, runs [block] and afterwards shows the next queued
   *  overlay.
   */
  suspend fun <T> addOverlayToQueue(
    overlay: Overlay,
    block: suspend () -> T
  ): T {
    // Throws before the try, so a rejected duplicate never closes the overlay already shown.
    enqueueAndWait(overlay)
    try {
      return block()
    } finally {
      // Runs even if block throws or is cancelled, so the queue always moves on.
      disposeOrShowNext(overlay)
    }
  }

  /** The same as addOverlayToQueue, under the names other callers use. */
  suspend fun <T> showOverlay(overlay: Overlay, block: suspend () -> T): T = addOverlayToQueue(overlay, block)

  suspend fun <T> withOverlay(overlay: Overlay, block: suspend () -> T): T = addOverlayToQueue(overlay, block)
}
