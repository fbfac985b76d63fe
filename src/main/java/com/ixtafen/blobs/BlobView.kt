/*
 * Binds a Blob into the blob layout. setBlob sets the view id, where the subtitle is anchored,
 * text alignment, text styles and sizes, and the square size of the view. setBalance shows or
 * hides the amount. Touches are routed by hand to whichever of the two shape views contains them,
 * and a release is turned into a click or appear callback on clickListener. Accessibility actions
 * and the spoken description read the blob stored in binding.blob, so setBlob has to run before
 * either is used.
 */
package com.ixtafen.blobs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.AccessibilityAction
import extensions.setTextAppearanceRes
import app.money.Amount
import app.ui.blobs.BlobDetailBinding
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.MoneyTextView
import currency.CurrencyFormatterHolder.currencyFormatter
import currency.currencySymbolUppercase

open class BlobView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlobView2(context, attrs, defStyleAttr) {

    /**
     * Inflated once at construction and attached to this view. blobContainer and balanceView
     * return views from this binding, not from binding.
     */
    private val contentBinding = BlobDetailBinding.inflate(layoutInflater, this, true)

    override val blobContainer: ViewGroup get() = contentBinding.container

    override val balanceView: MoneyTextView get() = contentBinding.amountView

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // blobShapeView is tested first, so where the two shapes overlap it gets the touch. A
        // touch outside both falls back to the default handling.
        val lastTouchedView = binding.blobShapeView.takeIf { event.isTouchInside(it) }
            ?: binding.secondBlobShapeView.takeIf { event.isTouchInside(it) }
            ?: return super.onTouchEvent(event)
        // Only the release fires a callback, chosen by the touched shape's view id; a shape with
        // any other id just receives the event. binding.blob must already be set by setBlob, or
        // the !! throws.
        if (event.action == MotionEvent.ACTION_UP) {
            lastTouchedView.onTouchEvent(event)
            when (lastTouchedView.id) {
                BlobViewIds.clickTarget -> clickListener?.onBlobClicked(this, binding.blob!!, extra = null)
                BlobViewIds.appearTarget -> clickListener?.onBlobAppeared(this, binding.blob!!)
            }
        } else {
            lastTouchedView.onTouchEvent(event)
        }
        // Returning true consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * The Click action reports a click the same way a release on the click target does. The Focus
     * action reports a dismissal through onBlobDismissed.
     */
    override fun getAccessibilityActions(): List<AccessibilityAction> =
        listOf(
            AccessibilityAction.Click {
                dispatchClick(this)
            },
            AccessibilityAction.Focus {
                dispatchSecondaryClick(this)
            }
        )

    override fun setBalance(balance: Amount?) {
        // A null balance hides the amount with GONE, so it takes no layout space. Otherwise the
        // amount is shown with its currency symbol in uppercase.
        if (balance != null) {
            contentBinding.amountView.setMoney(balance, moneyTransformer = { it.currencySymbolUppercase() })
            contentBinding.amountView.visibility = VISIBLE
        } else {
            contentBinding.amountView.visibility = GONE
        }
    }

    override fun setBlob(blob: Blob) {
        // For a blob id of -1, which is SystemBlob's default, a fresh id from generateViewId is
        // used instead.
        id = if (blob.id != -1) blob.id else generateViewId()
        binding.blob = blob
        contentBinding.setBlob(blob)
        // The subtitle's anchor depends on content: the title if a title exists, else the
        // balance if halved, else the icon (which also sets l to -1). If none apply, the params
        // stay as they were.
        val subtitleLayoutParams = contentBinding.subtitleView.layoutParams as ConstraintLayout.LayoutParams
        if (blob.hasTitle()) {
            subtitleLayoutParams.topToBottom = contentBinding.titleView.id
        } else {
            if (blob.isHalved) {
                subtitleLayoutParams.topToBottom = contentBinding.amountView.id
            } else if (blob.hasIcon()) {
                subtitleLayoutParams.topToBottom = contentBinding.iconView.id
                subtitleLayoutParams.topToTop = -1
            }
        }
        // The subtitle is fully centred only when the blob has no title and is not halved.
        // Otherwise it is pinned to the top.
        if (!blob.hasTitle() && !blob.isHalved) {
            contentBinding.subtitleView.gravity = (Gravity.CENTER)
        } else {
            contentBinding.subtitleView.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        // This follows the same pattern as the subtitle rule: with no subtitle the title is
        // centred, otherwise it is pushed to the bottom.
        if (!blob.hasSubtitle()) {
            contentBinding.titleView.gravity = (Gravity.CENTER)
        } else {
            contentBinding.titleView.gravity = (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        // An explicit title appearance overrides every size default and is applied to the amount,
        // the content title and the badge title alike. Without it, each size picks the amount and
        // badge styles, and the content title always gets defaultTitle.
        val titleTextAppearance = blob.titleTextAppearance
        if (titleTextAppearance != null) {
            contentBinding.amountView.setTextAppearanceRes(titleTextAppearance)
            contentBinding.titleView.setTextAppearanceRes(titleTextAppearance)
            binding.titleView.setTextAppearanceRes(titleTextAppearance)
        } else {
            when (blob.size) {
                Blob.Size.LARGE_CHS -> {
                    contentBinding.amountView.setTextAppearanceRes(BlobDimens.balanceLargeChs)
                    binding.titleView.setTextAppearanceRes(BlobDimens.largeText)
                }

                Blob.Size.MEDIUM_CHS -> {
                    contentBinding.amountView.setTextAppearanceRes(BlobDimens.balanceMediumChs)
                    binding.titleView.setTextAppearanceRes(BlobDimens.largeText)
                }

                Blob.Size.LARGE -> {
                    contentBinding.amountView.setTextAppearanceRes(BlobDimens.balanceLarge)
                    binding.titleView.setTextAppearanceRes(BlobDimens.largeText)
                }

                else -> {
                    contentBinding.amountView.setTextAppearanceRes(BlobDimens.balanceDefault)
                    binding.titleView.setTextAppearanceRes(BlobDimens.defaultBadgeText)
                }
            }
            contentBinding.titleView.setTextAppearanceRes(BlobDimens.defaultTitle)
        }
        // An explicit subtitle appearance wins. Otherwise LARGE and LARGE_CHS use largeText and
        // every other size uses defaultSubtitle.
        val subTitleTextAppearance = blob.subTitleTextAppearance
        if (subTitleTextAppearance != null) {
            contentBinding.subtitleView.setTextAppearanceRes(subTitleTextAppearance)
        } else {
            when (blob.size) {
                Blob.Size.LARGE, Blob.Size.LARGE_CHS -> {
                    contentBinding.subtitleView.setTextAppearanceRes(BlobDimens.largeText)
                }

                else -> {
                    contentBinding.subtitleView.setTextAppearanceRes(BlobDimens.defaultSubtitle)
                }
            }
        }


        // Each of the four text sizes is divided by fontScale, which undoes system font scaling:
        // 26 px at a font scale of 1.3 becomes 20 px. A size is recorded only while its cached
        // field is still 0f, so later calls reuse that first size instead of dividing an already
        // divided one.
        if (originalTitleTextSize == 0f) {
            originalTitleTextSize = contentBinding.titleView.textSize
        }
        contentBinding.titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalTitleTextSize / resources.configuration.fontScale
        )

        if (originalSubTitleTextSize == 0f) {
            originalSubTitleTextSize = contentBinding.subtitleView.textSize
        }
        contentBinding.subtitleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalSubTitleTextSize / resources.configuration.fontScale
        )

        if (originalBalanceTextSize == 0f) {
            originalBalanceTextSize = contentBinding.amountView.textSize
        }
        contentBinding.amountView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalBalanceTextSize / resources.configuration.fontScale
        )

        if (originalBadgeTextSize == 0f) {
            originalBadgeTextSize = binding.titleView.textSize
        }
        binding.titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalBadgeTextSize / resources.configuration.fontScale
        )
        // The view is a square of the scaled blob size plus shadowRadius on each side. A size
        // value of 100 with mScaleRatio 1.5 gives 150, and with shadowRadius 8 the view is 166
        // wide and 166 high.
        val size = (blob.size.value * mScaleRatio).toInt()
        val layoutParams = layoutParams
        // Without layout params, resizing and shape setup are skipped entirely.
        if (layoutParams != null) {
            blob.badge
            layoutParams.apply {
                width = shadowRadius * 2 + size
                height = shadowRadius * 2 + size
            }
            // Both shapes get a radius of half the size, 75 in the example above; only the first
            // is given shadowRadius.
            binding.blobShapeView.configure(size / 2f, blob.blobShapeType, shadowRadius)
            binding.secondBlobShapeView.configure(size / 2f, blob.blobShapeType)
            // Assigning the params back makes the new width and height take effect.
            setLayoutParams(layoutParams)
        }
        blob.badge
    }

    /**
     * Builds one spoken string from the subtitle, then the title, then the formatted balance,
     * skipping missing or empty parts and joining the rest with single spaces. A blob with
     * subtitle "Due soon", title "Rent" and no balance reads "Due soon Rent".
     */
    override fun contentDescriptionForAccessibility(): TextResource =
        buildString {
            binding.blob?.subtitle?.takeIf { it.isNotEmpty() }?.let {
                append(it.resolve(context))
            }
            binding.blob?.title?.takeIf { it.isNotEmpty() }?.let {
                if (isNotEmpty()) {
                    append(" ")
                }
                append(it.resolve(context))
            }
            binding.blob?.balance?.let { balance ->
                if (isNotEmpty()) append(" ")
                append(currencyFormatter.formatAmountWithDigits(balance).resolve(context))
            }
        }.toTextResource()

    /**
     * Both helpers take the view as a parameter but are only called with this. Each needs
     * binding.blob to be set.
     */
    private fun dispatchClick(view: BlobView) {
        view.clickListener?.onBlobClicked(view, view.binding.blob!!, extra = null)
    }

    private fun dispatchSecondaryClick(view: BlobView) {
        view.clickListener?.onBlobDismissed(view.binding.blob!!)
    }
}
