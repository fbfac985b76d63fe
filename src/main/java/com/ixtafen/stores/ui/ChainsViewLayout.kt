/*
 * Lays out one ChainImageView per chain in a centered, wrapping row, using a height and two logo
 * types read from XML that a call can override. updateChains is the only rebuild path. It stores
 * any overrides, drops every child, creates a new view with margins for each chain and picks the
 * single- or multi-chain logo type. It then resizes the children's heights. Overrides stay in the
 * fields, so later calls without them reuse the last values.
 */
package com.ixtafen.stores.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.ixtafen.stores.domain.Chain
import app.binding2.dpToPx
import styles.ChainStyleable
import app.ui.DimensionResources

/**
 * A [FlexboxLayout] implementation managing [ChainImageView]s that represent [Chain]s
 *
 * Attributes:
 * * height: The height of each chain view.
 * * logoType: The way that Chain Logos are displayed when there are several chains.
 * * singleLogoType: The way that the Chain Logo is displayed when there is a single chain.
 */
class ChainsViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FlexboxLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Used as the pixel height for each child's layout params.
     */
    private var chainHeight: Float = 32f
    private var chainLogoType: ChainLogoType = ChainLogoType.LOGO_TYPE_NORMAL
    private var singleChainLogoType: ChainLogoType = ChainLogoType.LOGO_TYPE_NORMAL

    init {
        flexWrap = FlexWrap.WRAP
        alignItems = AlignItems.FLEX_START
        justifyContent = JustifyContent.CENTER
        flexDirection = FlexDirection.ROW
        val a = context.obtainStyledAttributes(attrs, ChainStyleable.chainsViewLayoutAttrs, 0, 0)
        // When the attribute is absent, the default of 32 goes through dpToPx.
        chainHeight = a.getDimension(ChainStyleable.chainsViewLayoutHeight, dpToPx(chainHeight))
        chainLogoType = ChainLogoType.fromValue(a.getInt(
            ChainStyleable.chainsViewLayoutLogoType, chainLogoType.value
        )) ?: chainLogoType
        // The default here is the multi-chain type read just above, so a layout that sets only
        // logoType uses it for a single chain too. Unknown integers keep the current value.
        singleChainLogoType = ChainLogoType.fromValue(a.getInt(
            ChainStyleable.chainsViewLayoutSingleLogoType, chainLogoType.value
        )) ?: singleChainLogoType

        a.recycle()
    }

    private fun createChainImageView(): ChainImageView {
        return ChainImageView(context).apply {
            // -2 is WRAP_CONTENT, so ChainImageView's own measuring decides the width. This height
            // is temporary, because resizeChildren replaces it.
            layoutParams = FlexboxLayout.LayoutParams(-2, chainHeight.toInt()).apply {
                context.resources.getDimensionPixelOffset(DimensionResources.CHAIN_MARGIN).let { margin ->
                    setMargins(margin, margin, margin, margin)
                }
            }
        }
    }

    private fun resizeChildren() {
        // A single chain is drawn 1.5 times taller, for example 32 px becomes 48 px. Any other
        // count, including zero, keeps chainHeight.
        val multiplier = if (childCount == 1) 1.5f else 1f
        val scale = (chainHeight * multiplier).toInt()
        children.forEach {
            it.updateLayoutParams<ViewGroup.LayoutParams> {
                height = scale
            }
        }
    }

    fun setChains(chains: List<Chain>?) {
        updateChains(chains)
    }

    fun updateChains(
        chains: List<Chain>?,
        chainHeight: Float? = null,
        chainLogoType: ChainLogoType? = null,
        singleChainLogoType: ChainLogoType? = null
    ) {
        // Null arguments keep the stored values; non-null ones replace them for this call and all
        // later ones.
        chainHeight?.let { this@ChainsViewLayout.chainHeight = it }
        chainLogoType?.let { this@ChainsViewLayout.chainLogoType = it }
        singleChainLogoType?.let { this@ChainsViewLayout.singleChainLogoType = it }

        // Every call fully replaces the children, so a null or empty list leaves the layout empty.
        removeAllViews()
        chains?.forEach { chain ->
            val view = createChainImageView()
            addView(view)
            with(view) {
                // The type is set before the chain because the chain setter only loads once a type
                // exists. More than one chain uses chainLogoType; exactly one uses
                // singleChainLogoType.
                this@with.chainLogoType = if (chains.size > 1) this@ChainsViewLayout.chainLogoType else this@ChainsViewLayout.singleChainLogoType
                this@with.chain = chain
            }
        }
        // Runs after every child is added, since the multiplier depends on the final childCount.
        resizeChildren()
    }
}
