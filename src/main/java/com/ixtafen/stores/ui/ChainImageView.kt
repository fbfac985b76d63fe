/*
 * Shows a chain's logo, choosing among the normal, white and alias images and an optional tinted
 * background according to chainLogoType. Setting either chainLogoType or chain goes through
 * updateLogo, which passes the work to one of three loaders. Each loader sets or clears the
 * background, then hands its URL and the fallback placeholder to loadImage. The logo type also
 * drives onMeasure, where alias types get a width derived from the height. Assign chainLogoType
 * before chain, or rely on the one read from XML, because the chain setter loads nothing while the
 * type is null.
 */
package com.ixtafen.stores.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ext.parseColor
import com.ixtafen.stores.domain.Chain
import app.binding2.loadImage
import app.binding2.resolveColor
import app.model.color.DrawableResource
import styles.ChainStyleable
import app.ui.ColorRes
import app.ui.ThemeResources

class ChainImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    companion object

    // Image to be used when Chain does not have a logo to display
    var chainFallbackImage: DrawableResource? = null

    // Type of logo to display for the Chain
    var chainLogoType: ChainLogoType? = null
        set(value) {
            field = value
            // A null type starts no load, but requestLayout still runs because onMeasure sizes
            // alias and non-alias types differently.
            value?.let {
                updateLogo(chain)
            }
            requestLayout()
        }

    // Chain to display
    var chain: Chain? = null
        set(value) {
            field = value
            // Without a type, the chain is only stored; assigning a type later reloads using this
            // stored chain.
            if (chainLogoType != null) {
                updateLogo(value)
            }
            value?.let {
                contentDescription = it.name
            }
        }

    init {
        // Reads the type from XML, defaulting to normal; an unknown integer maps to null through
        // fromValue and leaves the view unloaded until a type is assigned. Assigning here runs the
        // setter, which loads with a still-null chain.
        if (chainLogoType == null) {
            val a = context.obtainStyledAttributes(attrs, ChainStyleable.chainImageViewAttrs, 0, 0)
            chainLogoType = ChainLogoType.fromValue(
                a.getInt(ChainStyleable.chainImageViewLogoType, ChainLogoType.LOGO_TYPE_NORMAL.value)
            )
            a.recycle()
        }
    }

    private fun applyBackground(showBackground: Boolean, chain: Chain?) {
        if (showBackground) {
            setBackgroundResource(ThemeResources.CHAIN_BACKGROUND)
            // The tint is the chain's parsed color, or the default chain color when the chain, its
            // color or the parse result is null.
            val backgroundTint = context.resolveColor(
                chain?.color?.parseColor() ?: ColorRes.DEFAULT_CHAIN_COLOR
            )
            backgroundTintList = ColorStateList.valueOf(backgroundTint)
        } else {
            setBackgroundResource(0)
        }
    }

    private fun updateLogo(
        chain: Chain?,
        noFade: Boolean = false,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Throwable) -> Unit)? = null
    ) {
        // A null chain clears the image but still goes through the dispatch below, so a loader
        // runs with a null URL and the fallback placeholder.
        if (chain == null) {
            setImageDrawable(null)
        }

        // Only the setters call this, and only with a non-null type, so the throw covers direct
        // misuse.
        when (chainLogoType ?: throw IllegalStateException("chainLogoTypeValue is null")) {
            ChainLogoType.LOGO_TYPE_NORMAL -> loadNormalLogo(
                chain, noFade, successCallback, failureCallback
            )

            ChainLogoType.LOGO_TYPE_WHITE -> loadWhiteLogo(
                false, chain, noFade, successCallback, failureCallback
            )

            ChainLogoType.LOGO_TYPE_WHITE_WITH_BACKGROUND -> loadWhiteLogo(
                true, chain, noFade, successCallback, failureCallback
            )

            ChainLogoType.LOGO_TYPE_ALIAS -> loadAliasLogo(
                false, chain, noFade, successCallback, failureCallback
            )

            ChainLogoType.LOGO_TYPE_ALIAS_WITH_BACKGROUND -> loadAliasLogo(
                true, chain, noFade, successCallback, failureCallback
            )
        }
    }

    private fun loadNormalLogo(
        chain: Chain?,
        noFade: Boolean,
        successCallback: (() -> Unit)?,
        failureCallback: ((Throwable) -> Unit)?
    ) {
        // Normal logos never show a background, so a tinted background left by an earlier white or
        // alias type is removed here.
        setBackgroundResource(0)
        this.loadImage(
            imageUrl = chain?.logoUrl,
            imagePlaceholder = (chainFallbackImage?.toDrawable(context)),
            noFade = noFade,
            onSuccess = successCallback,
            onError = failureCallback
        )
    }

    private fun loadWhiteLogo(
        showBackground: Boolean,
        chain: Chain?,
        noFade: Boolean,
        successCallback: (() -> Unit)?,
        failureCallback: ((Throwable) -> Unit)?
    ) {
        applyBackground(showBackground, chain)
        this.loadImage(
            imageUrl = chain?.logoWhiteUrl,
            imagePlaceholder = (chainFallbackImage?.toDrawable(context)),
            noFade = noFade,
            onSuccess = successCallback,
            onError = failureCallback
        )
    }

    private fun loadAliasLogo(
        showBackground: Boolean,
        chain: Chain?,
        noFade: Boolean,
        successCallback: (() -> Unit)?,
        failureCallback: ((Throwable) -> Unit)?
    ) {
        applyBackground(showBackground, chain)
        // Uses the alias URL, or the white logo URL when the chain has no alias.
        this.loadImage(
            imageUrl = chain?.logoAliasUrl ?: chain?.logoWhiteUrl,
            imagePlaceholder = (chainFallbackImage?.toDrawable(context)),
            noFade = noFade,
            onSuccess = successCallback,
            onError = failureCallback
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A null type counts as non-alias. For alias types an exact height of 48 px gives an exact
        // width of 128 px (48 × 2.68 = 128.64, truncated).
        val isAliasType = listOf(
            ChainLogoType.LOGO_TYPE_ALIAS,
            ChainLogoType.LOGO_TYPE_ALIAS_WITH_BACKGROUND
        ).contains(chainLogoType)

        // With adjustViewBounds on, non-alias logos keep the image's aspect ratio; alias types
        // turn it off because their width is fixed below.
        adjustViewBounds = !isAliasType
        if (!isAliasType) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // An unspecified width is passed on as an unspecified spec of size 0.
                super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
            }
        } else {
            // Alias logos get a fixed width of 2.68 times their height
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(heightMeasureSpec) * 2.68).toInt(),
                    MeasureSpec.EXACTLY
                ),
                heightMeasureSpec
            )
        }
    }
}
