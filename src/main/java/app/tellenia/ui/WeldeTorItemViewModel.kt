package app.tellenia.ui

import app.weldetor.WeldeTor
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain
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

    /** The card's picture and the logo of its (first) chain, as the card row shows them. */
    val imageUrl: String get() = weldeTor.imageUrl
    val logoUrl: String? get() = firstChain?.logoUrl
    val chain: Chain? get() = firstChain

    /** The card's title: what the collected stamps earn. */
    val rewardText: TextResource get() = TextResource.ofText(weldeTor.title)

    /** Stamps show for cards counted by products, the bar for cards counted by purchase amount. */
    val isLocked: Boolean get() = isProductCountProgress
    val isEnabled: Boolean get() = isPurchaseAmountProgress

    /** A card not active yet can be activated from its row. */
    val isReady: Boolean get() = !weldeTor.isActive

    fun onActivate() {
        onActivateClickedListener(weldeTor)
    }

    fun onItemClicked() {
        onItemClickListener(weldeTor)
    }
}
