package app.blobs

import com.jakewharton.rxrelay2.BehaviorRelay as Relay
import app.feed.items.FeedItem
import app.transition.TransitionSettings
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobEventExtra
import com.ixtafen.core.arch.mvvm.BaseViewModel
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import optional.Optional

abstract class BlobViewModel: BaseViewModel<Any>(), FeedItem<Any> {
    /**
     * A `BehaviorRelay` replays its latest value to new subscribers; it starts absent, meaning no
     * blob is held.
     */
    private val blobState = Relay.createDefault<Optional<Blob>>(Optional.absent())

    protected fun resetBlobState(){
        blobState.accept(Optional.absent())
    }

    fun observeBlobState(): Observable<Optional<Blob>> {
        // `hide()` gives observers a read-only stream, so only `setBlob` and `resetBlobState`
        // change the state.
        return blobState.hide()
    }

    protected open fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        // Default implementation does nothing
    }

    fun notifyIfCurrentBlob(
        blob: Blob,
        transitionSettings: TransitionSettings
    ) {
        // Events for any blob other than the one held are ignored.
        if (blob == blobState.value?.get()) {
            onBlobTransitionSettings(transitionSettings)
        }
    }

    protected open fun onTransitionStarted(transitionSettings: TransitionSettings) {
        // Default implementation does nothing
    }

    fun notifyIfCurrentBlobWithExtra(
        blob: Blob,
        extra: BlobEventExtra?,
        transitionSettings: TransitionSettings
    ) {
        if (blob == blobState.value?.get()) {
            onTransitionStartedWithExtra(extra, transitionSettings)
        }
    }

    /**
     * Forwards to `onTransitionStarted`, so a subclass that overrides only that hook also receives
     * events that carry an extra.
     */
    protected open fun onTransitionStartedWithExtra(
        extra: BlobEventExtra?,
        transitionSettings: TransitionSettings
    ) {
        // Default implementation calls the simpler callback
        onTransitionStarted(transitionSettings)
    }

    /** `this += flow` collects the flow while the bubble is active. */
    protected operator fun plusAssign(flow: Flow<*>) {
        collectWhileActive(flow)
    }

    protected fun collectWhileActive(flow: Flow<*>) {
        flow.disposeOnInactive()
    }

    /** `this += { ... }` runs the block while the bubble is active. */
    protected operator fun plusAssign(block: suspend CoroutineScope.() -> Unit) {
        launchOnInactive(block)
    }

    protected fun setBlob(blob: Blob) {
        blobState.accept(Optional.of(blob))
    }

    /**
     * The feed item's stream is the blob state itself.
     */
    override fun observeItems(): Observable<out Optional<*>> = observeBlobState()

    /**
     * Both overrides pass through the current-blob check before any subclass hook runs.
     */
    override fun onBlobTransition(blob: Blob, transitionSettings: TransitionSettings) =
        notifyIfCurrentBlob(blob, transitionSettings)

    override fun onBlobTransitionWithExtra(blob: Blob, extra: BlobEventExtra?, transitionSettings: TransitionSettings) =
        notifyIfCurrentBlobWithExtra(blob, extra, transitionSettings)
}
