/*
 * Store-chain row that hands its chain to the click callback.
 */
package app.listing

import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

class ChainItem(
    val chain: Chain,
    val isSelected: Boolean,
    private val onClickListener: (Chain) -> Unit
) : DiffItem {

    /** The row's view tag: the id of the chain it shows. */
    val tag: String
        get() = chain.id

    /**
     * Changing selection makes the content differ, so the row rebinds, while isSameItemAs still
     * matches it by chain id.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean {
        return other is ChainItem && chain == other.chain && isSelected == other.isSelected
    }

    override fun isSameItemAs(other: DiffItem): Boolean {
        return other is ChainItem && chain.id == other.chain.id
    }

    fun onClick() {
        onClickListener(chain)
    }
}
