/*
 * Shows a blob split into a top and a bottom half, each with its own background, title, subtitle
 * and balance, and sends clicks to the half that was hit. `setBlob` accepts only a `HalvedBlob`.
 * It stores the blob in both bindings, then applies backgrounds, text appearances,
 * font-scale-adjusted text sizes and the square layout size. Touches and accessibility actions
 * read `binding.blob`, so they need `setBlob` to have run first. Touch hit testing uses the circle
 * drawn by `guideBottom`, which `init` keeps visible.
 */
package com.ixtafen.blobs

import app.accessibility.AccessibilityAction
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.MoneyTextView
import currency.CurrencyFormatterHolder.currencyFormatter
import currency.currencySymbolUppercase
import app.ui.blobs.MoneyItemBinding
import app.binding2.setBackgroundColorResource
import app.binding2.setImageDrawableResource
import extensions.setTextAppearanceRes
import kotlin.math.pow
import app.money.Amount

class HalvedBlobView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlobView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view. It holds the half-specific views, while `binding` holds
     * the shared blob views such as the badge, the shape and the halved background.
     */
    private val binding3: MoneyItemBinding = MoneyItemBinding.inflate(layoutInflater, this, true)

    override val blobContainer: ViewGroup get() = binding3.container
    override val hideBackgroundWhileRunAnimation = false
    override val balanceView: MoneyTextView get() = binding3.balanceView
    /**
     * The bottom half's balance is shown by `amountView`, not by a second `balanceView`.
     */
    val balanceViewBottom: MoneyTextView get() = binding3.amountView

    /**
     * The order is top-half click, bottom-half click, then a badge focus action that dismisses the
     * blob through `onBlobDismissed`.
     */
    override fun getAccessibilityActions() = listOf(
        AccessibilityAction.Click { dispatchTopClick() },
        AccessibilityAction.Click { dispatchBottomClick() },
        AccessibilityAction.Focus { dispatchBadgeClick() }
    )

    /**
     * Joins top subtitle, title and balance, then the bottom three, with single spaces. Null or
     * empty texts are skipped; for example, only a subtitle "A" and a title "B" give "A B".
     */
    override fun contentDescriptionForAccessibility(): TextResource {
        val contentDescription = buildString {
            fun TextResource.appendContent() {
                // A separator is added only after earlier content, so the result never starts with
                // a space.
                if (this@buildString.isNotEmpty()) append(" ")
                append(resolve(context))
            }

            binding3.item?.subtitle?.takeIf { it.isNotEmpty() }?.appendContent()
            binding3.item?.title?.takeIf { it.isNotEmpty() }?.appendContent()
            // Balances are only null-checked: a present amount is always formatted and added.
            binding3.item?.balance?.let { currencyFormatter.formatAmountWithDigits(it) }?.appendContent()
            binding3.item?.subtitleBottom?.takeIf { it.isNotEmpty() }?.appendContent()
            binding3.item?.titleBottom?.takeIf { it.isNotEmpty() }?.appendContent()
            binding3.item?.balanceBottom?.let { currencyFormatter.formatAmountWithDigits(it) }?.appendContent()
        }
        return contentDescription.toTextResource()
    }

    /**
     * `binding.blob!!` throws if `setBlob` has not been called yet.
     */
    private fun dispatchTopClick() =
        clickListener?.onBlobClicked(this, binding.blob!!, HalvedBlobHalf.TOP)

    private fun dispatchBottomClick() =
        clickListener?.onBlobClicked(this, binding.blob!!, HalvedBlobHalf.BOTTOM)

    private fun dispatchBadgeClick() =
        clickListener?.onBlobDismissed(binding.blob!!)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Find the touched part: the badge first, then the top or bottom half
        val view = when {
            event.isTouchInside(binding.badgeView) -> binding.badgeView
            isTouchOnHalf(event, binding.halvedBackgroundView.topHalfView) -> binding.halvedBackgroundView.topHalfView
            isTouchOnHalf(event, binding.halvedBackgroundView.bottomHalfView) -> binding.halvedBackgroundView.bottomHalfView
            else -> return super.onTouchEvent(event)
        }
        // Callbacks fire only on ACTION_UP, so a tap reports once, at release.
        if (event.action == MotionEvent.ACTION_UP) {
            // The view gets the release before the callback runs, so it has seen the whole
            // gesture.
            view.onTouchEvent(event)
            when (view.id) {
                R.id.top_container -> {
                    clickListener?.onBlobClicked(this, binding.blob!!, HalvedBlobHalf.TOP)
                }
                R.id.bottom_container -> {
                    clickListener?.onBlobClicked(this, binding.blob!!, HalvedBlobHalf.BOTTOM)
                }
                R.id.btn_stack -> {
                    clickListener?.onBlobAppeared(this, binding.blob!!)
                }
            }
        } else {
            // Forward the touch event to the touched view
            view.onTouchEvent(event)
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true
    }

    /**
     * Used as the formatter for the top balance in `setBalance`.
     */
    private fun formatTopBalance(input: CharSequence): CharSequence {
        return input.currencySymbolUppercase()
    }

    /**
     * Used as the formatter for the bottom balance in `setBalanceBottom`.
     */
    private fun formatBottomBalance(input: CharSequence): CharSequence {
        return input.currencySymbolUppercase()
    }

    /**
     * `isTouchOnHalf` measures the visible rect of `guideBottom`, so that guide stays visible.
     */
    init {
        binding3.guideRight.isVisible = false
        binding3.guideBottom.isVisible = true
    }

    private fun applyBackground(
        view: ImageView,
        ref: HalvedBlob.BlobBackground?,
        fallbackColor: ColorResource?,
    ) {
        // A Color sets the background color and an Image sets the image drawable. With no
        // reference, the fallback color is used, and if it is null too the view is left unchanged.
        when (ref) {
            is HalvedBlob.BlobBackground.Color ->
                view.setBackgroundColorResource(ref.color)

            is HalvedBlob.BlobBackground.Image ->
                view.setImageDrawableResource(ref.image)

            null -> fallbackColor?.let {
                view.setBackgroundColorResource(it)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a missing balance takes no layout space.
     */
    override fun setBalance(balance: Amount?) {
        if (balance != null) {
            binding3.balanceView.setAmount(balance) {
                formatTopBalance(it)
            }
            binding3.balanceView.visibility = View.VISIBLE
        } else {
            binding3.balanceView.visibility = View.GONE
        }
    }

    fun setBalanceBottom(balance: Amount?) {
        if (balance != null) {
            binding3.amountView.setAmount(balance) {
                formatBottomBalance(it)
            }
            binding3.amountView.visibility = View.VISIBLE
        } else {
            binding3.amountView.visibility = View.GONE
        }
    }

    override fun setBlob(blob: Blob) {
        val v = blob as? HalvedBlob ?: throw IllegalArgumentException("blob must be HalvedBlob")
        // `generateViewId` returns a new id each time, so rebinding a blob without an id changes
        // this view's id.
        id = if (v.id != View.NO_ID) v.id else generateViewId()

        // Set before anything else reads `binding.blob`, since the dispatch methods and
        // `onTouchEvent` rely on it.
        binding.blob = blob
        binding3.item = v

        val halvedBinding = binding.halvedBackgroundView

        // setup background
        applyBackground(
            view = halvedBinding.topHalfView,
            ref = v.backgroundTop,
            fallbackColor = v.colorResource,
        )
        applyBackground(
            view = halvedBinding.bottomHalfView,
            ref = v.backgroundBottom,
            fallbackColor = v.colorResource,
        )

        // setup text sizes
        v.titleTextAppearance?.let {
            binding3.balanceView.setTextAppearanceRes(it)
            binding3.titleView.setTextAppearanceRes(it)
            binding3.amountView.setTextAppearanceRes(it)
            binding3.dateView.setTextAppearanceRes(it)
            binding.titleView.setTextAppearanceRes(it)
        } ?: when (v.size) {
            Blob.Size.LARGE, Blob.Size.LARGE_CHS -> {
                binding3.balanceView.setTextAppearanceRes(BlobDimens.balanceLarge)
                binding3.amountView.setTextAppearanceRes(BlobDimens.balanceLarge)
                binding.titleView.setTextAppearanceRes(BlobDimens.captionLarge)
            }
            Blob.Size.MEDIUM_CHS -> {
                binding3.balanceView.setTextAppearanceRes(BlobDimens.balanceRegular)
                binding3.amountView.setTextAppearanceRes(BlobDimens.balanceRegular)
                binding.titleView.setTextAppearanceRes(BlobDimens.captionLarge)
            }
            else -> {
                binding3.balanceView.setTextAppearanceRes(BlobDimens.balanceRegular)
                binding3.amountView.setTextAppearanceRes(BlobDimens.balanceRegular)
                binding.titleView.setTextAppearanceRes(BlobDimens.captionRegular)
            }
        }.apply {
            binding3.titleView.setTextAppearanceRes(BlobDimens.title)
            binding3.dateView.setTextAppearanceRes(BlobDimens.title)
        }

        // MEDIUM_CHS has no case of its own here, so it takes the regular subtitle appearance.
        v.subTitleTextAppearance?.let {
            binding3.subtitleView.setTextAppearanceRes(it)
            binding3.statusView.setTextAppearanceRes(it)
        } ?: when (v.size) {
            Blob.Size.LARGE, Blob.Size.LARGE_CHS -> {
                binding3.subtitleView.setTextAppearanceRes(BlobDimens.captionLarge)
                binding3.statusView.setTextAppearanceRes(BlobDimens.captionLarge)
            }
            else -> {
                binding3.subtitleView.setTextAppearanceRes(BlobDimens.subtitleRegular)
                binding3.statusView.setTextAppearanceRes(BlobDimens.subtitleRegular)
            }
        }

        // Zero means "not captured yet". The size is read once, after the first bind's appearance,
        // and reused on later binds, so repeated binds never divide an already divided size. For
        // example, 30px at fontScale 1.5 is set to 20px.
        if (originalTitleTextSize == 0.0f) {
            originalTitleTextSize = binding3.titleView.textSize
        }
        binding3.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTitleTextSize / resources.configuration.fontScale)
        binding3.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTitleTextSize / resources.configuration.fontScale)

        if (originalSubTitleTextSize == 0.0f) {
            originalSubTitleTextSize = binding3.subtitleView.textSize
        }
        binding3.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSubTitleTextSize / resources.configuration.fontScale)
        binding3.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalSubTitleTextSize / resources.configuration.fontScale)

        if (originalBalanceTextSize == 0.0f) {
            originalBalanceTextSize = binding3.balanceView.textSize
        }
        binding3.balanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalBalanceTextSize / resources.configuration.fontScale)
        binding3.amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalBalanceTextSize / resources.configuration.fontScale)

        if (originalBadgeTextSize == 0.0f) {
            originalBadgeTextSize = binding.titleView.textSize
        }
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalBadgeTextSize / resources.configuration.fontScale)

        // setup size
        val baseSize = (mScaleRatio * v.size.value).toInt()
        // Nothing is sized until the view has layout params. For example, a baseSize of 100 with a
        // shadowRadius of 8 gives a 116×116 view and a shape radius of 50.
        val layoutParams = layoutParams
        if (layoutParams != null) {
            v.badge
            layoutParams.width = baseSize + shadowRadius * 2
            layoutParams.height = baseSize + shadowRadius * 2
            binding.blobShapeView.configure(baseSize / 2f, v.blobShapeType, shadowRadius)
            binding.secondBlobShapeView.configure(baseSize / 2f, v.blobShapeType)
            // Assigning the params back makes the new width and height take effect.
            this.layoutParams = layoutParams
        }

        if (v.badge != null) {

        }
    }

    // True when the touch lies inside the circular background and within the vertical bounds of the given half
    private fun isTouchOnHalf(ev: MotionEvent, view: View): Boolean {
        // Raw screen coordinates are used so they match the global rects.
        val viewRect = Rect()
        view.getGlobalVisibleRect(viewRect)

        val guideRect = Rect()
        binding3.guideBottom.getGlobalVisibleRect(guideRect)
        // Integer division halves the width; a guide 201px wide gives radius 100, squared 10000.
        val guideRadiusSquared = (guideRect.width() / 2).toDouble().pow(2.0)

        // Only the vertical span of the half is checked; horizontal limits come from the circle
        // alone. Both edges are inclusive, so a touch on the shared border can match the top half,
        // which is tested first.
        return (ev.rawX - guideRect.exactCenterX()).toDouble().pow(2.0) + (ev.rawY - guideRect.exactCenterY()).toDouble().pow(2.0) <= guideRadiusSquared &&
                (viewRect.top <= ev.rawY && ev.rawY <= viewRect.bottom)

    }

    /**
     * Passed to `onBlobClicked` to tell which half was clicked.
     */
    enum class HalvedBlobHalf : BlobEventExtra {
        TOP, BOTTOM
    }
}
