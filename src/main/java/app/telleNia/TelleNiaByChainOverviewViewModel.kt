package app.telleNia

import app.model.color.DrawableResource
import app.observable.bindableList
import app.ui.ThemeResources
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.stores.domain.Chain
import javax.inject.Inject
import app.listing.ChainItem
import tellenia.nav.TelleNiaViewModel
import tellenia.ui.BindingVariables

/**
 * The stamp cards by chain: the chains of the loaded cards as a row to pick from (the list below shows the picked
 * chain's cards, TelleNiaByChainListViewModel), the toolbar's appearance and its close/back actions.
 */
class TelleNiaByChainOverviewViewModel @Inject constructor(
    private val navigator: TelleNiaViewModel,
) : BaseViewModel<Any>() {

    lateinit var appearance: SystemUiAppearance

    val backIcon: DrawableResource get() = DrawableResource.fromResId(ThemeResources.BACK_ICON)

    val onBackAction: (() -> Unit)? get() = ::navigateBack

    var chains: List<ChainItem> by bindableList(emptyList(), intArrayOf(BindingVariables.chains, BindingVariables.hasChains))
        private set

    private var selectedChain: Chain? = null

    private var onChainSelected: ((Chain) -> Unit)? = null

    fun setOnChainSelected(listener: ((Chain) -> Unit)?) {
        onChainSelected = listener
    }

    fun hasChains(): Boolean = chains.isNotEmpty()

    /** The chains of the loaded cards, once each; the first is picked while none is. */
    fun onChainsLoaded(loaded: List<Chain>) {
        val distinct = loaded.distinctBy { it.id }
        chains = distinct.map { ChainItem(it, it == selectedChain, ::onChainClick) }
        if (selectedChain == null) distinct.firstOrNull()?.let(::onChainClick)
    }

    private fun onChainClick(chain: Chain) {
        selectedChain = chain
        chains = chains.map { ChainItem(it.chain, it.chain == chain, ::onChainClick) }
        onChainSelected?.invoke(chain)
    }

    fun navigateBack() {
        navigator.navigateBack()
    }
}
