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
import currency.currencyFormatter
import currency.currencySymbolUppercase

/**
 * Inflates BlobDetailBinding into itself and gives BlobView2 its blob container and balance view.
 */
class BlobView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlobView2(context, attrs, defStyleAttr) {

    private val contentBinding = BlobDetailBinding.inflate(layoutInflater, this, true)

    override fun getBlobContainer(): ViewGroup = contentBinding.blobContainer

    override fun getBalanceView(): MoneyTextView = contentBinding.blobBalance

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // clickArea is tested before blobShape, so a touch inside both goes to clickArea. A touch
        // inside neither falls back to the default handling.
        val lastTouchedView = binding.clickArea!!.takeIf { isTouchInside(event, it) }
            ?: binding.blobShape!!.takeIf { isTouchInside(event, it) }
            ?: return super.onTouchEvent(event)
        // Each event is forwarded to the touched view. Only ACTION_UP also notifies the listener,
        // chosen by that view's id.
        if (event.action == MotionEvent.ACTION_UP) {
            lastTouchedView.onTouchEvent(event)
            when (lastTouchedView.id) {
                BlobViewIds.clickTarget -> clickListener?.onBlobClicked(this, binding.blob!!, targetView = null)
                BlobViewIds.appearTarget -> clickListener?.onBlobAppeared(this, binding.blob!!)
            }
        } else {
            lastTouchedView.onTouchEvent(event)
        }
        // Returning true claims the gesture, so the later MOVE and UP events arrive here.
        return true
    }

    /**
     * The click action reports the same click as a touch on the click target, with no target view.
     * The focus action reports a dismissal.
     */
    override val accessibilityActions: List<AccessibilityAction>
        get() = listOf(
            AccessibilityAction.ClickAction {
                dispatchClick(this)
            },
            AccessibilityAction.FocusAction {
                dispatchSecondaryClick(this)
            }
        )

    /**
     * A null balance makes the view GONE, so it takes no layout space. Otherwise the amount is
     * shown with an uppercase currency symbol.
     */
    override fun setBalance(balance: Amount?) {
        if (balance != null) {
            contentBinding.blobBalance.setMoney(balance, moneyTransformer = { it.currencySymbolUppercase() })
            contentBinding.blobBalance.visibility = VISIBLE
        } else {
            contentBinding.blobBalance.visibility = GONE
        }
    }

    override fun setBlob(blob: Blob) {
        // An id of -1 means the blob has none. A generated view id is used instead.
        id = if (blob.id != -1) blob.id else generateViewId()
        binding.blob = blob
        contentBinding.bindBlob(blob)
        // The subtitle's anchor depends on content: the title if a subtitle exists, else the
        // balance if halved, else the icon (which also sets l to -1). If none apply, the params
        // stay as they were.
        val subtitleLayoutParams = contentBinding.blobSubtitle.layoutParams as ConstraintLayout.LayoutParams
        if (blob.hasSubtitle()) {
            subtitleLayoutParams.j = contentBinding.blobTitle.id
        } else {
            if (blob.isHalved()) {
                subtitleLayoutParams.j = contentBinding.blobBalance.id
            } else if (blob.hasIcon()) {
                subtitleLayoutParams.j = contentBinding.iconView.id
                subtitleLayoutParams.l = -1
            }
        }
        // The subtitle is fully centred only when the blob has no subtitle and is not halved.
        // Otherwise it is pinned to the top.
        if (!blob.hasSubtitle() && !blob.isHalved()) {
            contentBinding.blobSubtitle.gravity = (Gravity.CENTER)
        } else {
            contentBinding.blobSubtitle.gravity = (Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        if (!blob.hasTitle()) {
            contentBinding.blobTitle.gravity = (Gravity.CENTER)
        } else {
            contentBinding.blobTitle.gravity = (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        // An explicit title appearance applies to the balance, title and badge alike. Otherwise
        // the balance and badge follow the size, and the title takes the default.
        val titleTextAppearance = blob.titleTextAppearance
        if (titleTextAppearance != null) {
            contentBinding.blobBalance.setTextAppearanceRes(titleTextAppearance)
            contentBinding.blobTitle.setTextAppearanceRes(titleTextAppearance)
            binding.badgeTitle.setTextAppearanceRes(titleTextAppearance)
        } else {
            when (blob.size) {
                Blob.Size.LARGE_CHS -> {
                    contentBinding.blobBalance.setTextAppearanceRes(BlobDimens.balanceLargeChs)
                    binding.badgeTitle.setTextAppearanceRes(BlobDimens.largeText)
                }

                Blob.Size.MEDIUM_CHS -> {
                    contentBinding.blobBalance.setTextAppearanceRes(BlobDimens.balanceMediumChs)
                    binding.badgeTitle.setTextAppearanceRes(BlobDimens.largeText)
                }

                Blob.Size.LARGE -> {
                    contentBinding.blobBalance.setTextAppearanceRes(BlobDimens.balanceLarge)
                    binding.badgeTitle.setTextAppearanceRes(BlobDimens.largeText)
                }

                else -> {
                    contentBinding.blobBalance.setTextAppearanceRes(BlobDimens.balanceDefault)
                    binding.badgeTitle.setTextAppearanceRes(BlobDimens.defaultBadgeText)
                }
            }
            contentBinding.blobTitle.setTextAppearanceRes(BlobDimens.defaultTitle)
        }
        val subTitleTextAppearance = blob.subTitleTextAppearance
        if (subTitleTextAppearance != null) {
            contentBinding.blobSubtitle.setTextAppearanceRes(subTitleTextAppearance)
        } else {
            when (blob.size) {
                Blob.Size.LARGE, Blob.Size.LARGE_CHS -> {
                    contentBinding.blobSubtitle.setTextAppearanceRes(BlobDimens.largeText)
                }

                else -> {
                    contentBinding.blobSubtitle.setTextAppearanceRes(BlobDimens.defaultSubtitle)
                }
            }
        }


        // 0f means not yet captured, so the base size is read once, after the first appearance is
        // applied. Later appearances do not change it. Dividing by fontScale cancels system font
        // scaling: 42 px at scale 1.5 becomes 28 px.
        if (originalTitleTextSize == 0f) {
            originalTitleTextSize = contentBinding.blobTitle.textSize
        }
        contentBinding.blobTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalTitleTextSize / resources.configuration.fontScale
        )

        if (originalSubTitleTextSize == 0f) {
            originalSubTitleTextSize = contentBinding.blobSubtitle.textSize
        }
        contentBinding.blobSubtitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalSubTitleTextSize / resources.configuration.fontScale
        )

        if (originalBalanceTextSize == 0f) {
            originalBalanceTextSize = contentBinding.blobBalance.textSize
        }
        contentBinding.blobBalance.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalBalanceTextSize / resources.configuration.fontScale
        )

        if (originalBadgeTextSize == 0f) {
            originalBadgeTextSize = binding.badgeTitle.textSize
        }
        binding.badgeTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            originalBadgeTextSize / resources.configuration.fontScale
        )
        // The size is truncated to whole pixels. The shadow is added on both sides: a size of 100
        // with shadowRadius 8 gives 116 × 116.
        val size = (blob.size.value * mScaleRatio).toInt()
        val layoutParams = layoutParams
        // Sizing and shape setup only happen when the view already has layout params.
        if (layoutParams != null) {
            blob.badge
            layoutParams.apply {
                width = shadowRadius * 2 + size
                height = shadowRadius * 2 + size
            }
            binding.blobShape.configure(size / 2f, blob.blobShapeType, shadowRadius)
            binding.shadowView.configure(size / 2f, blob.blobShapeType)
            // The mutated params are set again so the new size is laid out.
            setLayoutParams(layoutParams)
        }
        blob.badge
    }

    /**
     * Reads subtitle, then title, then the formatted balance, joined by single spaces. Missing or
     * empty parts are skipped.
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
                append(currencyFormatter.format(balance).resolve(context))
            }
        }.toTextResource()

    private fun dispatchClick(view: BlobView) {
        view.clickListener?.onBlobClicked(view, view.binding.blob!!, targetView = null)
    }

    private fun dispatchSecondaryClick(view: BlobView) {
        view.clickListener?.onBlobDismissed(view.binding.blob!!)
    }
}
