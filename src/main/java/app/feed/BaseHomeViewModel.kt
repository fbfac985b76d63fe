/*
 * Drives the home screen's blob row and bottom-sheet news feed. Unless paused, onExpand hands the
 * owner to every feed item and then starts three streams: campaign blobs, the combined blobs from
 * each item, and the news feed. Both blob sources meet in refreshBlobs, which picks what the
 * layout shows. Blob clicks from the layout listener become transition settings and go to the
 * items or, for campaign blobs, open as links. Sheet state is kept locally and changed through
 * onStateChanged, expand and collapse, with the feed asked to scroll to the top at key points.
 */
package app.feed

import app.sheet.ActionHandler
import app.campaign.blobs.CampaignBlobsRepository
import app.feed.items.FeedItem
import app.logging.Logger
import app.navigation5.LinkOpener
import app.observable.bindable
import app.observable.bindableList as bindableMany
import app.tracking.Tracker
import app.transition.RevealTransitionSettings
import app.transition.SlideTransitionSettings
import app.transition.TransitionSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixtafen.blobs.BaseBlob as BaseSystemBlob
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.BlobEventExtra
import com.ixtafen.blobs.BlobLayout
import com.ixtafen.blobs.BlobMarker
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.blobs.Slot
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import optional.Optional
import java.util.concurrent.TimeUnit

abstract class BaseHomeViewModel<C>(
    private val externalNavigator: LinkOpener,
    private val campaignBlobsRepository: CampaignBlobsRepository,
    val newsFeedViewModel: NewsFeedViewModel<C>,
    private val tracker: Tracker
) : ActionHandler<C>() {

    open val blobStyle: BlobMarker?
        get() = null
    private var paused: Boolean = false
    private var campaignBlobs: List<Blob> = emptyList()
    private var allBlobs: List<Blob> = emptyList()

    var blobs: List<Blob> by bindable(emptyList(), BR.blobs, false)
        protected set
    var animateBlobs: Boolean by bindableMany(true)
        protected set
    var blobsZone: Int by bindable(0, BR.blobsZone)
        private set
    var isBlobsScrollEnabled: Boolean by bindable(true, BR.blobsScrollEnabled)
        private set

    /**
     * This is true only while the blob list is empty and the feed has not yet reported back; both
     * flags notify the same BR.loading id.
     */
    open val isLoading: Boolean
        get() = blobsLoading && feedLoading

    private var blobsLoading: Boolean by bindable(false, BR.loading)
    private var feedLoading: Boolean by bindable(false, BR.loading)

    val blobLayoutListener = object : BlobLayout.OnBlobClickListener {
        override fun onBlobAppeared(blob: Blob, slot: Slot, positionX: Int, positionY: Int, radius: Int) {
            // A blob with a color resource gets a reveal animation centred on its position and
            // radius; a blob without one gets a slide.
            val transition = blob.colorResource
                ?.let { RevealTransitionSettings(positionX, positionY, radius, it) }
                ?: SlideTransitionSettings()
            this@BaseHomeViewModel.onBlobTransition(blob, slot, transition)
        }

        override fun onBlobDismissed(blob: Blob, slot: Slot) {
            this@BaseHomeViewModel.onBlobSelected(blob, slot)
        }

        override fun onBlobClick(
            blob: Blob,
            slot: Slot,
            extra: BlobEventExtra?,
            positionX: Int,
            positionY: Int,
            radius: Int
        ) {
            val transition = blob.colorResource
                ?.let { RevealTransitionSettings(positionX, positionY, radius, it) }
                ?: SlideTransitionSettings()
            this@BaseHomeViewModel.onBlobTransitionWithExtra(blob, slot, extra, transition)
        }
    }

    /**
     * Called by the news feed, and every call ends feed loading. A touch makes the sheet hideable
     * and shows it. Otherwise a hidden sheet is collapsed back into view and made non-hideable 500
     * ms later on the main thread.
     */
    private val loadingListener: (Boolean) -> Unit = { isTouched ->
        feedLoading = false
        when {
            isTouched -> {
                isHideable = true
                showSheet()
            }
            bottomSheetState == BottomSheetBehavior.STATE_HIDDEN -> {
                Completable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { isHideable = false }
                    .untilDestroy()
                collapse()
            }
            else -> Unit
        }
    }

    /**
     * While paused, only the superclass is told; the items, the feed and the animation flag are
     * left alone.
     */
    override fun onDecrement() {
        if (paused.not()) {
            blobItems.forEach { it.onDecrement() }
            newsFeedViewModel.onDecrement()
            animateBlobs = false
        }
        super.onDecrement()
    }

    override fun onExpand() {
        super.onExpand()
        if (paused) {
            return
        }

        // The owner is set on every item before any of them expands.
        blobItems.forEach { it.owner = owner }
        blobItems.forEach { it.onExpand() }
        observeCampaignBlobs()
        observeBlobs()
        initNewsFeed()
    }

    override fun onDestroy() {
        blobItems.forEach(FeedItem<*>::onDestroy)
        newsFeedViewModel.onDestroy()
        super.onDestroy()
    }

    protected abstract val blobItems: Set<FeedItem<*>>

    protected abstract val systemBlobType: Blob.BlobMarker

    open val blobLayoutCallback: BlobLayout.OnBlobsFinishedLoadingListener?
        get() = null

    private fun observeBlobs() {
        // combineLatest emits only after every item's stream has emitted once, then again on each
        // later change. Values keep blobItems' iteration order, and empty optionals are dropped.
        blobItems.map(FeedItem<*>::observeItems)
            .run { Observable.combineLatest(this, CombineBlobsFunction<Optional<*>, List<Optional<*>>>()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                allBlobs = items.mapNotNull { it.get() as Blob? }
                refreshBlobs()
            }
            .untilInactive()
    }

    private fun refreshBlobs() {
        // The system blob decides the whole list: with none, nothing is shown; an animated one is
        // shown alone; otherwise every item blob is shown, followed by the campaign blobs. Each
        // blob checked before the match must be a BaseBlob for the cast to hold.
        val newBlob = allBlobs.firstOrNull { (it as BaseSystemBlob).type == systemBlobType }
        blobs = when {
            newBlob == null -> emptyList()
            newBlob.animation != null -> listOf(newBlob)
            else -> allBlobs + campaignBlobs
        }

        // onBlobChanged fires only for a non-animated system blob.
        newBlob?.takeIf { it.animation == null }?.id?.let(::onBlobChanged)

        blobsLoading = blobs.isEmpty()
    }

    protected open fun onBlobTransition(blob: Blob, slot: Slot, transition: TransitionSettings) {
        blob.badge

        blobItems.forEach { item ->
            item.onBlobTransition(blob, transition)
        }
    }

    protected open fun onBlobTransitionWithExtra(
        blob: Blob,
        slot: Slot,
        extra: BlobEventExtra?,
        transition: TransitionSettings
    ) {
        // Every click is tracked before the blob is handled.
        tracker.trackBubble(blob, extra, slot)
        when (blob) {
            is CampaignBlob -> {
                blob.openLink()
            }

            else -> {
                blobItems.forEach { item ->
                    item.onBlobTransitionWithExtra(blob, extra, transition)
                }
            }
        }
    }

    protected open fun onBlobSelected(blob: Blob, slot: Slot) = Unit

    protected open fun onBlobChanged(blobId: Int) = Unit

    private fun initNewsFeed() {
        newsFeedViewModel.run {
            owner = this@BaseHomeViewModel.owner
            scrollListener = this@BaseHomeViewModel.loadingListener
            onExpand()
        }
        feedLoading = true
    }

    private fun observeCampaignBlobs() {
        observeFlow(campaignBlobsRepository.observeBlobs(), { result ->
            if (result.isSuccess) {
                // Campaign priorities are shifted by the number of items, so with three items a
                // priority of 1 becomes 4.
                campaignBlobs = result.getOrNull()!!.map { blob ->
                    (blob as CampaignBlob).copy(priority = blob.priority + blobItems.size)
                }
                refreshBlobs()
            }
            result.exceptionOrNull()?.let { Logger.log.e(it, "Could not load campaign blobs") }
        }) { Logger.log.e(it, "Could not load campaign blobs") }
    }

    private fun CampaignBlob.openLink() {
        // Nothing happens without an action URL; actionWebWrapper picks the wrapped or the direct
        // opener.
        this.actionUrl
            ?.run {
                if (this@openLink.actionWebWrapper) {
                    externalNavigator.openUrlWebWrapper(this)
                } else {
                    externalNavigator.openUrl(this)
                }
            }
    }

    open fun collapseIfNeeded() {
        // Only an expanded sheet reacts. If the feed reports that it scrolled to the top, the
        // sheet stays expanded, so a second call collapses it.
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            if (!newsFeedViewModel.scrollToTopIfNeeded()) {
                collapse()
            }
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun onToggleSheet() {
        // Any state other than expanded leads to expand, and so does an expanded sheet whose feed
        // was just scrolled to the top.
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED && !newsFeedViewModel.scrollToTopIfNeeded()) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Starts hidden, before any state change arrives from the sheet.
     */
    private var sheetState = BottomSheetBehavior.STATE_HIDDEN

    override val bottomSheetState: Int
        get() = sheetState

    override fun onStateChanged(newState: Int) {
        // Repeated states are ignored, so BR.state is notified once per real change; entering the
        // collapsed state also asks the feed to scroll to the top.
        if (newState == sheetState) return

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            newsFeedViewModel.scrollToTopIfNeeded()
        }
        sheetState = newState
        notifyPropertyChanged(BR.state)
    }

    // Casts every combined value to T, rejecting nulls
    class CombineBlobsFunction<T, R> : Function<Array<Any?>, R> {
        /**
         * The casts to T and R are unchecked under type erasure, so only the null check can fail
         * here; callers receive the mapped List as R.
         */
        @Suppress("UNCHECKED_CAST")
        override fun apply(t: Array<Any?>): R =
            t.asList().map {
                (it ?: throw TypeCastException("null cannot be cast to non-null type T")) as T
            } as R
    }
}
