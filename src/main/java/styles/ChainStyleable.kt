/*
 * Exposes the chain logo views' styleable arrays and their attribute indexes from R. The views
 * read their XML attributes by passing an array to obtainStyledAttributes and then reading with
 * the matching index constant.
 */
package styles

import com.pelnoren.store.R

/** The styleables of the chain logo views and their attribute indexes. */
object ChainStyleable {
    @JvmField
    val chainImageViewAttrs: IntArray = R.styleable.ChainImageView
    const val chainImageViewLogoType: Int = R.styleable.ChainImageView_chainLogoType

    @JvmField
    val chainsViewLayoutAttrs: IntArray = R.styleable.ChainsViewLayout
    /**
     * This index is valid only in the TypedArray obtained with chainsViewLayoutAttrs, not with the
     * ChainImageView array.
     */
    const val chainsViewLayoutHeight: Int = R.styleable.ChainsViewLayout_chainHeight
    const val chainsViewLayoutLogoType: Int = R.styleable.ChainsViewLayout_chainLogoType
    const val chainsViewLayoutSingleLogoType: Int = R.styleable.ChainsViewLayout_singleChainLogoType
}
