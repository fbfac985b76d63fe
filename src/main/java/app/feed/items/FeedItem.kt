package app.feed.items

import app.transition.TransitionSettings
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobEventExtra
import io.reactivex.Observable
import optional.Optional

/**
 * One item of the home screen (a bubble's view model): it follows the screen's lifecycle, tells what it shows
 * (an empty Optional while it shows nothing) and hears of the transitions a tapped bubble starts.
 */
interface FeedItem<C> {
    var owner: Any?

    fun onExpand()

    fun onDecrement()

    fun onDestroy()

    fun observeItems(): Observable<out Optional<*>>

    fun onBlobTransition(blob: Blob, transitionSettings: TransitionSettings)

    fun onBlobTransitionWithExtra(blob: Blob, extra: BlobEventExtra?, transitionSettings: TransitionSettings)
}
