/*
 * List item for one store chain that holds its click callback and picks a logo URL and a tint,
 * using the chain's own color only when selected.
 */
package stores.chains

import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

class ChainItem(
    val chain: Chain,
    private val onClick: (Chain) -> Unit,
    private val isSelected: Boolean,
) : DiffItem {

    val logoUrl = chain.logoAliasUrl ?: chain.logoWhiteUrl
    /**
     * An unselected chain, or a selected chain with no color, gets the default chain color.
     */
    val colorResource = chain.takeIf { isSelected }?.color?.let { ColorResource.fromString(it) } ?: ColorResource.fromRes(ColorRes.defaultChainColor)

    override fun hasSameContentAs(other: DiffItem) = other is ChainItem && chain == other.chain
    override fun isSameItemAs(other: DiffItem) = other is ChainItem && chain == other.chain && isSelected == other.isSelected

    fun performClick() {
        onClick(chain)
    }
}
