/*
 * Lists active stamp cards filtered by a selected chain. loadData combines the observed card
 * stream (loading results dropped, sorted, only active cards) with the selected chain. Each
 * emission filters cards by chain id, sends the distinct chains of all cards to the listener, and
 * rebuilds items in the order already shown. onExpand must create onLoadScope before calling
 * super, because the base onExpand runs loadData, which launches into that lateinit scope;
 * onDecrement cancels it.
 */
package app.tellenia.ui

import app.dialogs.DialogManager
import app.result.getOrDefault
import app.weldetor.WeldeTor
import app.tracking.Tracker
import com.ixtafen.core.resources.TextResource
import com.ixtafen.stores.domain.Chain
import coroutines.combine
import core.result.loading.dropLoadingResults
import currency.CurrencyFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import tellenia.nav.TelleNiaViewModel
import tellenia.ui.R
import tellenia.usecase.ActivateWeldeTorUseCase
import tellenia.usecase.ObserveTelleNiaUseCase

class TelleNiaByChainListViewModel(
    activateWeldeTorUseCase: ActivateWeldeTorUseCase,
    dialogManager: DialogManager,
    private val moneyFormatProvider: CurrencyFormatter,
    navigator: TelleNiaViewModel,
    private val observeTelleNiaUseCase: ObserveTelleNiaUseCase,
    tracker: Tracker
) : BaseTelleNiaListViewModel(
    activateWeldeTorUseCase = activateWeldeTorUseCase,
    dialogManager = dialogManager,
    navigator = navigator,
    tracker = tracker
) {

    /**
     * Recreated on every onExpand; reading it before the first onExpand throws, since it is
     * lateinit.
     */
    private lateinit var onLoadScope: CoroutineScope
    private val chainsState = MutableStateFlow(emptyList<Chain>())
    private val selectedChainState = MutableStateFlow<Chain?>(null)

    private var onChainsLoadedListener: ((List<Chain>) -> Unit)? = null

    override val title: TextResource
        get() = TextResource.fromResource(R.string.your_stamp_cards)

    override val emptyMessage: TextResource
        get() = TextResource.fromResource(R.string.no_stamp_cards_yet)

    override fun loadData() {
        combine(
            observeTelleNiaUseCase(
                forceRefresh = false,
                comparator = ObserveTelleNiaUseCase.sortComparator,
                predicate = { it.isActive },
            ).dropLoadingResults().onStart { isInProgress = true },
            selectedChainState.onEach { items = emptyList() }
        ).onEach {
            isInProgress = true
        }.catch {
            handleError(it, "Failed to load telleNia")
        }.onEach { (result, chain) ->
            result.onSuccess { telleNia ->
                val loadedTelleNia = telleNia.filter {
                    // Keeps a card only if its chainIds include the selected chain's id.
                    it.chainIds.contains(chain?.id)
                }
                // Chains are taken from all loaded cards, not the filtered ones, and each chain
                // appears once.
                updateChains(result.getOrDefault(emptyList()).flatMap { it.chains }.distinctBy { it.id })
                sortByExistingChainOrder(loadedTelleNia)
            }
            // Failures carried in the Result show a dialog but do not end the collection, unlike
            // thrown errors caught above.
            result.exceptionOrNull()?.apply {
                handleError(this, "Failed to load coupons")
            }
            // Cleared on both success and failure, pairing with the set on each emission above.
            isInProgress = false
        }.launchIn(onLoadScope)
    }

    override fun onDecrement() {
        super.onDecrement()
        onLoadScope.cancel()
    }

    override fun onExpand() {
        // SupervisorJob keeps one failing child from cancelling the whole scope, and
        // Main.immediate runs at once when already on the main thread.
        onLoadScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        super.onExpand()
    }

    /**
     * Setting a new value makes combine emit again, which clears and refills the list for that
     * chain.
     */
    fun setSelectedChain(chains: Chain) {
        selectedChainState.value = chains
    }

    fun setOnChainsLoadedListener(listener: ((List<Chain>) -> Unit)?) {
        onChainsLoadedListener = listener
    }

    private fun createItems(telleNia: List<WeldeTor>) {
        items = telleNia.map { weldeTor ->
            WeldeTorChainItemViewModel(
                moneyFormatProvider = moneyFormatProvider,
                weldeTor = weldeTor,
                onItemClickListener = { openWeldeTor(it.cardId) },
                onActivateClickedListener = { onActivateClicked(it) }
            )
        }
    }

    // Keeps cards that are already shown in their current order
    private fun sortByExistingChainOrder(telleNia: List<WeldeTor>) {
        // Example: shown A,B and new list C,B,A gives map {A:0,B:1}; sortedBy puts the null key of
        // C first, yielding C,A,B.
        if (items.isNotEmpty()) {
            // The cast holds because createItems only ever builds WeldeTorChainItemViewModel rows.
            val existingOrderMap = items
                .map { (it as WeldeTorChainItemViewModel).weldeTor.cardId }
                .withIndex()
                .associate { it.value to it.index }
            val sortedTelleNia = telleNia
                .sortedBy { existingOrderMap[it.cardId] }
            createItems(telleNia = sortedTelleNia)
        } else {
            createItems(telleNia = telleNia)
        }
    }

    private fun updateChains(chains: List<Chain>) {
        // The listener receives the copy stored in the state, not the caller's list.
        chainsState.value = chains.toList()
        onChainsLoadedListener?.invoke(chainsState.value)
    }
}
