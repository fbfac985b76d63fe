/*
 * Keeps one child view per Blob, scales a fixed design canvas to the measured width, and moves
 * children with spring animations. setBlobs diffs the incoming list against the blobViews map: it
 * removes, adds or rebinds views, then sets elevations and accessibility order, and snaps every
 * view to the parent's scroll offset. Until onMeasure has derived scaleRatio from canvasWidth,
 * setBlobs only queues its input, and onMeasure replays it. blobPositioningManager must be
 * assigned before the first unqueued setBlobs call, because it supplies slots and positions. Child
 * click events are turned into slots and visible-area coordinates for OnBlobClickListener.
 */
package com.ixtafen.blobs

import app.accessibility.chainTraversalOrder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import logging.Logger

class BlobLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Design-canvas size in unscaled units; while canvasWidth is 0, onMeasure computes no scale
     * and blobs stay queued.
     */
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0
    /**
     * Scaled by scaleRatio and added to every blob's Y translation.
     */
    var topOvershootHeight: Int = 0
    var mainHeight: Int = 0
    /**
     * Measured width divided by canvasWidth; for example, 1080 / 360 gives 3.0, so a canvas x of
     * 100 becomes translationX 300.
     */
    var scaleRatio: Float = 0f
        private set

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var blobPositioningManager: BlobSlotMapper
    private var onBlobClickListener: OnBlobClickListener? = null
    var onBlobsFinishedLoading: OnBlobsFinishedLoadingListener?
        get() = null
        set(value) {}

    /** Used to track blob views and reuse them as much as possible */
    private val blobViews: HashMap<Blob, BlobView> = HashMap()

    /** Cache of position animations per blob view for playing spring force */
    private val translationXSprings: HashMap<BlobView, SpringAnimation> = HashMap()
    /**
     * Springs are keyed by view and dropped only when a removed view's exit animation finishes.
     */
    private val translationYSprings: HashMap<BlobView, SpringAnimation> = HashMap()

    /**
     * One shared listener instance is attached to every child view.
     */
    private val blobViewCallbacks = object : BlobView2.BlobClickListener {
        override fun onBlobClicked(view: BlobView2, blob: Blob, eventExtra: BlobEventExtra?) {
            val scrollPosition = (parent as? SnapScrollView)?.currentScrollPosition ?: 0
            val slot = blobPositioningManager.findSlotFor(blob)
            val centerX = (view.x + view.width / 2).toInt()
            // Subtracting the scroll offset makes the point relative to the visible area, and
            // width/2 is used vertically too; y 500, scroll 200 and width 120 give centerY 360.
            val centerY = (view.y - scrollPosition + view.width / 2).toInt()
            val radius = view.width / 2
            onBlobClickListener?.onBlobClick(blob, slot, eventExtra, centerX, centerY, radius)
        }

        override fun onBlobDismissed(blob: Blob) {
            val slot = blobPositioningManager.findSlotFor(blob)
            onBlobClickListener?.onBlobDismissed(blob, slot)
        }

        override fun onBlobAppeared(view: BlobView2, blob: Blob) {
            val scrollPosition = (parent as? SnapScrollView)?.currentScrollPosition ?: 0
            val slot = blobPositioningManager.findSlotFor(blob)
            val centerX = (view.x + view.width / 2).toInt()
            val centerY = (view.y - scrollPosition + view.width / 2).toInt()
            val radius = view.width / 2
            onBlobClickListener?.onBlobAppeared(blob, slot, centerX, centerY, radius)
        }
    }

    /** Blobs to be stored when layout size isn't available yet and rendered once it is */
    private val pendingBlobs: ArrayList<Blob> = ArrayList()
    private var pendingAnimateBlobs: Boolean = false

    init {
        clipChildren = false
    }

    fun setOnBlobClickListener(listener: OnBlobClickListener?) {
        onBlobClickListener = listener
    }

    /**
     * Called to update the list of blobs on the canvas.
     * New blobs will be added (animated when requested or when blobs are already shown),
     * existing blobs should be reused (properties updates),
     * and old blobs no longer present in the new list should be removed.
     *
     * @param newBlobsList Blobs to display.
     * @param animateBlobs Whether to animate new blobs or not.
     */
    fun setBlobs(newBlobsList: List<Blob>, animateBlobs: Boolean) {
        // scaleRatio stays 0 until onMeasure has a width, so blobs are queued. Repeated calls
        // replace the queued blobs, and the last animate flag wins.
        if (scaleRatio == 0f) {
            pendingBlobs.clear()
            pendingBlobs.addAll(newBlobsList)
            pendingAnimateBlobs = animateBlobs
            return
        }

        // The first render is instant unless animation is requested, and later additions always
        // animate.
        val animate = animateBlobs || blobViews.size > 0

        // The order is highest priority first, which is also the order in which views are added.
        val orderedBlobs = blobPositioningManager.setBlobs(newBlobsList).sortedWith(BlobPriorityComparator())

        // The set differences depend on Blob equality, since blobs are the HashMap keys.
        val removedBlobs = blobViews.keys - orderedBlobs
        removedBlobs.forEach { removeBlobView(it) }

        val addedBlobs = orderedBlobs - blobViews.keys
        addedBlobs.forEach { addBlobView(it, animate) }

        // These are the blobs present in both the old and new sets.
        val maintainedBlobs = (orderedBlobs - addedBlobs) - removedBlobs
        maintainedBlobs.forEach { rebindBlobView(it) }

        // Lower priority values get a higher elevation
        blobViews.forEach { (blob, view) ->
            val elevation = orderedBlobs.size - blob.priority + 32f
            view.elevation = elevation
            view.blobContainer.elevation = elevation
            view.binding.iconView.elevation = elevation
            view.binding.badgeView.elevation = elevation + 1
        }

        // Accessibility traversal follows the mapper's filtered order.
        blobPositioningManager.filterBlobs(blobViews.keys.toList()).map { blobViews.getValue(it) }.chainTraversalOrder()
        // Freshly placed views jump straight to their slots instead of springing from 0.
        updateScrollPosition()
        pendingBlobs.clear()
        pendingAnimateBlobs = false
    }

    fun updatePositions(scrollOffset: Int, animate: Boolean = true) {
        blobViews.forEach { (blob, view) ->
            val blobPosition = blobPositioningManager.getBlobPosition(blob, scrollOffset)
            // Mapper positions are in canvas units, so both axes are multiplied by scaleRatio.
            val scaledTopOvershootHeight = topOvershootHeight.scale(scaleRatio)
            val finalX = blobPosition.x * scaleRatio
            val finalY = (blobPosition.y * scaleRatio) + scaledTopOvershootHeight
            // An infinite scaled coordinate is logged and that view is left where it was.
            if (finalX > Float.MAX_VALUE || finalX < -Float.MAX_VALUE) {
                Logger.warn("Blobs position.x: ${blobPosition.x}, scrollOffset: $scrollOffset, scaleRatio: $scaleRatio")
                return@forEach
            }
            if (finalY > Float.MAX_VALUE || finalY < -Float.MAX_VALUE) {
                Logger.warn("Blobs position.y: ${blobPosition.y}, scrollOffset: $scrollOffset, scaleRatio: $scaleRatio")
                return@forEach
            }
            // Springs start from the current translation, so a scroll glides the views.
            if (animate) {
                translationXSprings[view]?.animateToFinalPosition(finalX)
                translationYSprings[view]?.animateToFinalPosition(finalY)
            } else {
                // Running springs are cancelled first; otherwise they would keep overwriting the
                // snapped translation.
                translationXSprings[view]?.cancel()
                translationYSprings[view]?.cancel()
                view.translationX = finalX
                view.translationY = finalY
            }
        }
    }

    private fun addBlobView(blob: Blob, animate: Boolean) {
        // Halved blobs get a view that also shows a bottom balance.
        val blobView = if (blob is HalvedBlob) {
            HalvedBlobView(context)
        } else BlobView(context)
        // The scale is applied before the view is attached, so it never shows unscaled.
        blobView.setScaleRatio(scaleRatio)
        addView(blobView)
        // Springs must exist before updatePositions runs, or the animated path silently does
        // nothing for this view.
        translationXSprings[blobView] = createSpringAnimation(blobView, DynamicAnimation.TRANSLATION_X)
        translationYSprings[blobView] = createSpringAnimation(blobView, DynamicAnimation.TRANSLATION_Y)
        blobViews[blob] = blobView
        blobView.setBlob(blob)
        blobView.setBalance(blob.balance)
        if (blob is HalvedBlob && blobView is HalvedBlobView) {
            blobView.setBalanceBottom(blob.balanceBottom)
        }
        blobView.setOnClickListener(blobViewCallbacks)
        // If not animating, only the blob's own animation, if any, is played.
        if (animate) {
            blobView.playBlobAnimation(ScaleUpBlobAnimation(blob))
        } else {
            blob.animation?.let {
                blobView.playBlobAnimation(it)
            }
        }
    }

    private fun createSpringAnimation(view: View, property: DynamicAnimation.ViewProperty): SpringAnimation {
        // A damping ratio of 1 is critical damping, so views settle without overshoot.
        return SpringAnimation(view, property).setSpring(
            SpringForce()
                .setStiffness(1500f)
                .setDampingRatio(1f)
        )
    }

    private fun removeBlobView(blob: Blob) {
        val blobView = blobViews[blob]
        // Detached views stop reporting clicks while they animate out.
        blobView?.setOnClickListener(null as BlobView2.BlobClickListener?)
        // The view and its springs go only when the animation ends, but the map entry goes now, so
        // a re-added blob gets a new view.
        blobView?.playBlobAnimation(ScaleAnimation {
            removeView(it)
            translationXSprings.remove(it)
            translationYSprings.remove(it)
        })
        blobViews.remove(blob)
    }

    private fun rebindBlobView(blob: Blob) {
        val blobView = blobViews[blob]
        if (blobView == null) return
        blobView.setBlob(blob)
        blob.animation?.let {
            blobView.playBlobAnimation(it)
        }
        blob.blobViewUpdateListener?.onBlobViewUpdated(blobView)
    }

    private fun updateScrollPosition() {
        updatePositions((parent as? SnapScrollView)?.currentScrollPosition ?: 0, false)
    }

    /**
     * For a 360x800 canvas and width 1080, the ratio is 3 and the height is 2400; replaying
     * through setBlobs empties the queue.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth != 0 && canvasWidth != 0) {
            val width = measuredWidth
            scaleRatio = width.toFloat() / canvasWidth.toFloat()
            val height = canvasHeight.scale(scaleRatio)
            setMeasuredDimension(width, height)
            if (pendingBlobs.isNotEmpty()) {
                setBlobs(pendingBlobs, pendingAnimateBlobs)
            }
        }
    }

    private class BlobPriorityComparator : Comparator<Blob> {
        override fun compare(firstValue: Blob, secondValue: Blob): Int {
            // The operands are swapped to sort descending: priorities 1 and 3 come out as 3, 1.
            return secondValue.priority compareTo firstValue.priority
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only views of touchable blobs receive the event, and the first such view's result is
        // returned.
        blobViews.filter { it.key.getIsTouchable() }.entries.forEach {
            return@onTouchEvent it.value.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    companion object

    /**
     * Coordinates are pixels relative to the visible area, and radius is half the view width.
     */
    interface OnBlobClickListener {
        fun onBlobClick(
            blob: Blob,
            slot: Slot,
            extra: BlobEventExtra?,
            positionX: Int,
            positionY: Int,
            radius: Int
        )

        fun onBlobDismissed(blob: Blob, slot: Slot)
        fun onBlobAppeared(blob: Blob, slot: Slot, positionX: Int, positionY: Int, radius: Int)
    }

    interface OnBlobsFinishedLoadingListener
}
