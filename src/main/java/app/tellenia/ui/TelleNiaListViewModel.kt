/*
 * Builds a flow of cards for one tab and publishes them as WeldeTorItemViewModel items. The tab
 * defaults to NEW and is read by title, emptyMessage and createTelleNiaFlow, so setTab has to come
 * before loadData to change which cards load. loadData raises isInProgress on start, then reacts
 * to each result: it sets items when getOrNull gives a list and logs when exceptionOrNull gives an
 * error. Each item routes a tap to openWeldeTor and its action to onActivateClicked.
 */
package app.tellenia.ui

import app.dialogs.DialogManager
import app.result.Result
import app.weldetor.WeldeTor
import app.tracking.Tracker
import com.ixtafen.core.resources.TextResource
import com.ixtafen.tellenia.overview.TelleNiaTab
import core.result.loading.dropLoadingResults
import currency.CurrencyFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import tellenia.nav.TelleNiaViewModel
import tellenia.ui.StringResources
import tellenia.usecase.ActivateWeldeTorUseCase
import tellenia.usecase.ObserveTelleNiaUseCase

class TelleNiaListViewModel @Inject constructor(
    activateWeldeTorUseCase: ActivateWeldeTorUseCase,
    dialogManager: DialogManager,
    moneyFormatProvider: CurrencyFormatter,
    navigator: TelleNiaViewModel,
    observeTelleNiaUseCase: ObserveTelleNiaUseCase,
    tracker: Tracker
) : BaseTelleNiaListViewModel(activateWeldeTorUseCase, dialogManager, navigator, tracker) {

    private val moneyFormatProvider = moneyFormatProvider

    private val observeTelleNiaUseCase = observeTelleNiaUseCase
    /**
     * Once loadData has built the flow, changing this value still changes title and emptyMessage
     * but not which cards the running flow filters.
     */
    private var tab = TelleNiaTab.NEW

    /**
     * Both when expressions cover every TelleNiaTab value, so adding a tab requires a title and
     * an empty message here.
     */
    override val title: TextResource get() {
        return when (tab) {
            TelleNiaTab.NEW -> TextResource.fromStringRes(StringResources.newTabTitle)
            TelleNiaTab.ACTIVE -> TextResource.fromStringRes(StringResources.activeTabTitle)
        }
    }

    override val emptyMessage: TextResource get() {
        return when (tab) {
            TelleNiaTab.NEW -> TextResource.fromStringRes(StringResources.newTabEmptyMessage)
            TelleNiaTab.ACTIVE -> TextResource.fromStringRes(StringResources.activeTabEmptyMessage)
        }
    }

    /**
     * A result without a list leaves items as they were, so a failed load keeps the previously
     * shown cards while clearing isInProgress.
     */
    override fun loadData() {
        createTelleNiaFlow()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .onEach { result ->
                result.getOrNull()?.also { showTelleNia(it) }
            }
            .onEach { result ->
                result.exceptionOrNull()?.also { timber.log.Timber.e(it, "Getting stamp cards failed") }
            }
            .disposeOnDestroy()
    }

    private fun createTelleNiaFlow(): Flow<Result<List<WeldeTor>>> {
        // The NEW tab lists cards that are not active yet
        val flow = when (tab) {
            // Both tabs pass the same false argument and differ only in the predicate on isActive.
            TelleNiaTab.NEW -> observeTelleNiaUseCase.invoke(false, predicate = { !it.isActive })
            TelleNiaTab.ACTIVE -> observeTelleNiaUseCase.invoke(false, predicate = { it.isActive })
        }
        return flow.dropLoadingResults()
    }

    private fun showTelleNia(telleNia: List<WeldeTor>) {
        // One item per card, in the order the use case emits them; an empty list yields an empty
        // items list.
        val items = telleNia.map { card ->
            WeldeTorItemViewModel(
                moneyFormatProvider,
                card,
                ::onCardSelected,
                ::onCardAction
            )
        }
        // A fresh list replaces items on every successful result instead of being merged with the
        // old one.
        this.items = items
    }

    /**
     * Passed to each item as a function reference and called with the card that item holds.
     */
    private fun onCardSelected(card: WeldeTor) {
        openWeldeTor(card.cardId)
    }

    private fun onCardAction(card: WeldeTor) {
        onActivateClicked(card)
    }

    /**
     * TelleNiaTabFragment calls this while resolving the view model, before loadData can run.
     */
    fun setTab(tab: TelleNiaTab) {
        this.tab = tab
    }
}
