/*
 * Base Android view for one blob card. It inflates the card layout into itself, sets up
 * accessibility, and plays either a value-driven animation or a file-based one. Value animations
 * are kept in currentAnimator, so they can be cancelled or restarted with a delay. File animations
 * run in animationView, which can hide the two shape views while it plays. Both kinds are torn
 * down on detach and through the runWhenStopped hook registered at construction.
 */
package com.ixtafen.blobs

import app.accessibility.AccessibilityAction
import app.accessibility.ViewType
import app.accessibility.setupAccessibility
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.MoneyTextView
import app.ui.blobs.BlobCardBinding
import app.binding2.dpToPx
import extensions.isAnimationEnabled
import extensions.runWhenStopped
import app.money.Amount
import kotlin.math.pow

abstract class BlobView2(context: Context, attr: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attr, defStyle) {

    protected val shadowRadius = dpToPx(8).toInt()

    protected var clickListener: BlobClickListener? = null

    protected var originalTitleTextSize = 0f
    protected var originalSubTitleTextSize = 0f
    protected var originalBalanceTextSize = 0f
    protected var originalBadgeTextSize = 0f

    protected val layoutInflater = LayoutInflater.from(context)
    val binding = BlobCardBinding.inflate(layoutInflater, this, true)

    /**
     * When true, the two shape views are hidden while a file animation is visible; subclasses
     * override this to keep them shown.
     */
    protected open val hideBackgroundWhileRunAnimation: Boolean = true

    /**
     * Multiplier for file animation sizes. It stays 0 until setScaleRatio is called, and at 0 the
     * animation view gets a size of 0 by 0.
     */
    protected var mScaleRatio = 0f

    abstract fun contentDescriptionForAccessibility(): TextResource
    internal abstract fun getAccessibilityActions(): List<AccessibilityAction>
    abstract val balanceView: MoneyTextView
    abstract val blobContainer: ViewGroup
    abstract fun setBlob(blob: Blob)
    abstract fun setBalance(balance: Amount?)

    private var currentAnimator: Animator? = null

    /**
     * This runs during base construction, so getAccessibilityActions is called before subclass
     * property initializers; implementations must not depend on them. The content description is
     * passed as a function reference and is evaluated later.
     */
    init {
        setupAccessibility()
        runWhenStopped {
            cancelAnimations()
        }
    }

    private fun setupAccessibility() {
        setupAccessibility(
            ::contentDescriptionForAccessibility,
            viewType = ViewType.Button,
            actions = getAccessibilityActions()
        )
    }

    private fun showStaticViews() {
        binding.secondBlobShapeView.visibility = View.VISIBLE
        binding.blobShapeView.visibility = View.VISIBLE
        binding.animationView.visibility = View.GONE
    }

    private fun showAnimationView() {
        binding.animationView.visibility = View.VISIBLE
        if (hideBackgroundWhileRunAnimation) {
            binding.secondBlobShapeView.visibility = View.GONE
            binding.blobShapeView.visibility = View.GONE
        }
    }

    /**
     * Listeners are removed from currentAnimator before it is cancelled, so its end and cancel
     * callbacks are not delivered. The file animation view is cancelled first and its listeners
     * are removed afterwards.
     */
    private fun cancelAnimations() {
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
    }

    /**
     * Unlike cancelAnimations, this keeps the listeners attached, so cancel delivers
     * onAnimationCancel and onAnimationEnd and the animation's onAnimationEnded still runs.
     * Clearing the field makes a later startAnimation do nothing.
     */
    fun cancelCurrentAnimation() {
        currentAnimator?.cancel()
        currentAnimator = null
    }

    /**
     * Treats the view as a circle with a radius of half its visible width. Example: for a 200-wide
     * rect centred at (500, 800), a touch at (560, 880) gives 60² + 80² = 10000, which equals
     * 100², so the touch is inside.
     */
    protected fun MotionEvent.isTouchInside(
        view: View
    ): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val distanceSquare =
            ((rect.width() / 2).toDouble()).pow(2.0)
        val viewCenterDistanceSquare =
            (rawX - rect.exactCenterX()).toDouble().pow(2.0) + (
                rawY -
                    rect.exactCenterY()
            ).toDouble().pow(
                2.0
            )
        return (viewCenterDistanceSquare <= distanceSquare)
    }

    /**
     * Intercepting every event sends all touches to this view's own onTouchEvent, so child views
     * never receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Restarts the stored value animator with the given delay; does nothing if no animator is
     * stored.
     */
    fun startAnimation(startDelay: Long) {
        currentAnimator?.startDelay = startDelay
        currentAnimator?.start()
    }

    fun playBlobAnimation(blobAnimation: BlobAnimation) {
        when (blobAnimation) {
            is FloatBlobAnimation -> {
                cancelCurrentAnimation()
                val animator = ValueAnimator.ofFloat(blobAnimation.fromValue, blobAnimation.toValue)

                // The configurator runs before the listeners are added and before start, so it can
                // set duration, interpolator and delay.
                blobAnimation.animatorConfigurator(animator)

                animator.addUpdateListener {
                    val animatedProgress = it.animatedValue as Float
                    blobAnimation.onAnimationUpdated(animatedProgress, this)
                }

                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        blobAnimation.onAnimationStarted?.invoke(this@BlobView2)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        blobAnimation.onAnimationEnded?.invoke(this@BlobView2)
                    }
                })

                currentAnimator = animator
                animator.start()
            }

            is FileBlobAnimation -> {
                // With animations disabled nothing plays, but onAnimationEnded is still called, so
                // work chained on it still runs.
                if (context.isAnimationEnabled) {
                    if (binding.animationView.isAnimating()) {
                        binding.animationView.cancelAnimation()
                    }

                    // Example: a size of 120 with a scale ratio of 0.5 gives a 60 by 60 view; any
                    // fraction is truncated.
                    val size = (blobAnimation.size * mScaleRatio).toInt()

                    // Assigning the params back applies the new size; nothing happens if the view
                    // has no layout params.
                    binding.animationView.layoutParams?.apply {
                        height = size
                        width = size

                        binding.animationView.layoutParams = this
                    }

                    binding.animationView.repeatCount = blobAnimation.repeatCount
                    binding.animationView.setAnimation(blobAnimation.fileName)
                    // The listener removes itself on end or cancel, so repeated plays don't pile
                    // up listeners. In both cases it restores the shape views.
                    binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            blobAnimation.onAnimationStarted?.invoke(this@BlobView2)
                            showAnimationView()
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            blobAnimation.onAnimationRepeat?.invoke(this@BlobView2)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            blobAnimation.onAnimationEnded?.invoke(this@BlobView2)
                            showStaticViews()
                            binding.animationView.removeAnimatorListener(this)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            blobAnimation.onAnimationCancelled?.invoke(this@BlobView2)
                            showStaticViews()
                            binding.animationView.removeAnimatorListener(this)
                        }
                    })

                    binding.animationView.visibility = View.VISIBLE
                    binding.animationView.playAnimation()
                } else {
                    blobAnimation.onAnimationEnded?.invoke(this)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimations()
    }

    fun setOnClickListener(clickListener: BlobClickListener?) {
        this.clickListener = clickListener
    }

    fun setScaleRatio(scaleRatio: Float) {
        this.mScaleRatio = scaleRatio
    }

    interface BlobClickListener {
        fun onBlobClicked(
            blobView: BlobView2,
            blob: Blob,
            extra: BlobEventExtra?
        )

        fun onBlobDismissed(blob: Blob)
        fun onBlobAppeared(blobView: BlobView2, blob: Blob)
    }
}
