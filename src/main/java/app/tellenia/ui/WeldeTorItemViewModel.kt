package app.tellenia.ui

import app.weldetor.WeldeTor
import currency.CurrencyFormatter
import listadapter.DiffItem
import tellenia.ui.WeldeTorUiState

open class WeldeTorItemViewModel(
    private val moneyFormatProvider: CurrencyFormatter,
    override val weldeTor: WeldeTor,
    private val onItemClickListener: (WeldeTor) -> Unit,
    private val onActivateClickedListener: (WeldeTor) -> Unit,
) : DiffItem, WeldeTorUiState {

    /**
     * Exposes the injected formatter as the WeldeTorUiState number formatter.
     */
    override val numberFormatter
        get() = moneyFormatProvider

    /**
     * Any subclass instance passes this type check; subclasses override to narrow it.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean = other is WeldeTorItemViewModel
            && other.weldeTor.cardId == weldeTor.cardId

    override fun isSameItemAs(other: DiffItem): Boolean = other is WeldeTorItemViewModel
            && other.weldeTor == weldeTor

    fun onActivate() {
        onActivateClickedListener(weldeTor)
    }

    fun onItemClicked() {
        onItemClickListener(weldeTor)
    }
}
