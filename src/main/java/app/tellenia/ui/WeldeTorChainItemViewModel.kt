/*
 * Row view model for the chain list that reuses the parent's display and click handling and only
 * narrows diff comparisons to other chain items.
 */
package app.tellenia.ui

import app.weldetor.WeldeTor
import currency.CurrencyFormatter
import listadapter.DiffItem

class WeldeTorChainItemViewModel(
    moneyFormatProvider: CurrencyFormatter,
    weldeTor: WeldeTor,
    onItemClickListener: (WeldeTor) -> Unit,
    onActivateClickedListener: (WeldeTor) -> Unit,
) : WeldeTorItemViewModel(
    moneyFormatProvider = moneyFormatProvider,
    weldeTor = weldeTor,
    onItemClickListener = onItemClickListener,
    onActivateClickedListener = onActivateClickedListener
) {

    /**
     * Only another chain item passes here. Content matches on card id alone, identity on full
     * WeldeTor equality.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean = other is WeldeTorChainItemViewModel
            && other.weldeTor.cardId == weldeTor.cardId

    /**
     * A card with the same id but changed fields fails this check while still passing the content
     * check above.
     */
    override fun isSameItemAs(other: DiffItem): Boolean = other is WeldeTorChainItemViewModel
            && other.weldeTor == weldeTor
}
