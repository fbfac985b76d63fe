/*
 * Drives the paginated bonus history screen. The constructor fixes the title, the month header
 * text and whether a progress card is shown, using two feature flags and the member check.
 * loadItems fetches a page and wraps each transaction in a clickable row, and handleNewItems
 * inserts month headers before the base class stores the rows. When the card is enabled, onExpand
 * keeps the latest progress item and signals that items changed. buildItemList then assembles the
 * progress card, the rows and the empty placeholder in that order.
 */
package app.bonus.history

import app.bonus.BonusListItem
import app.bonus2.BonusNavigator
import app.dialogs.DialogManager
import app.months.EmptyListItem
import app.months.MonthHeaderBuilder
import app.months.PaginatedListViewModel
import auth.session.IsMemberUseCase
import bonus.BonusStatementItem
import bonus.usecase.GetBonusHistoryUseCase
import com.ixtafen.bonus.BonusProgressViewFeature
import com.ixtafen.bonus.JalteVexFeature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.TextResource
import common.BR
import bonus.nav.BonusFeatureCallbacks
import common.BonusStrings
import currency.CurrencyFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import listadapter.DiffItem
import logging.Logger

class AccountBonusHistoryViewModel(
    private val bonusProgressItemProvider: BonusProgressItemProvider,
    dialogManager: DialogManager,
    private val featureCallbacks: BonusFeatureCallbacks,
    private val featureManager: FeatureProvider,
    private val getBonusStatementsUseCase: GetBonusHistoryUseCase,
    private val isUserRoleMemberUseCase: IsMemberUseCase,
    private val moneyFormatProvider: CurrencyFormatter,
    private val navigator: BonusNavigator
) : PaginatedListViewModel(dialogManager) {

    private var progressItem: DiffItem? = null
    private val headerItem: MonthHeaderBuilder
    private val title: TextResource
    private val showProgress: Boolean

    init {
        // With JalteVexFeature off, the member check is skipped and a single title is used.
        val titleId = if (featureManager.isEnabled(JalteVexFeature)) {
            if (isUserRoleMemberUseCase.isMember()) BonusStrings.memberHistoryTitle else BonusStrings.guestHistoryTitle
        } else {
            BonusStrings.historyTitle
        }
        title = TextResource.factory.ofString(titleId)
        // The card needs both flags; BonusProgressViewFeature alone shows nothing.
        showProgress = featureManager.isEnabled(BonusProgressViewFeature) && featureManager.isEnabled(JalteVexFeature)

        val headerTitleId = if (featureManager.isEnabled(JalteVexFeature)) {
            if (isUserRoleMemberUseCase.isMember()) {
                BonusStrings.memberHistoryHeader
            } else {
                BonusStrings.guestHistoryHeader
            }
        } else {
            BonusStrings.historyHeader
        }
        headerItem = MonthHeaderBuilder(TextResource.factory.ofString(headerTitleId))
    }

    override fun onExpand() {
        super.onExpand()

        // Each emission replaces progressItem, so the card first appears in its loading state and
        // is then swapped for the fetched or fallback item.
        if (showProgress) {
            addActiveDisposable(
                bonusProgressItemProvider.observeItems()
                    .subscribeBy(
                        onNext = { item ->
                            progressItem = item
                            notifyPropertyChanged(BR.items)
                        }
                    )
            )
        }
    }

    override fun loadItems() {
        addActiveDisposable(
            getBonusStatementsUseCase.fetchHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Rows are built after observeOn, so on the main thread, and each row calls
                    // onItemClicked with its own transaction.
                    it.map { transaction ->
                        BonusListItem(
                            item = transaction,
                            moneyFormatProvider = moneyFormatProvider,
                            onClick = ::onItemClicked
                        )
                    }
                }
                .subscribe(::handleNewItems, ::handleNetworkError)
        )
    }

    private fun onItemClicked(item: BonusStatementItem) {
        Logger.instance.log("Bonus item clicked: $item")

        // The navigator fallback runs only when handleItemClick returns a failure; a success
        // leaves navigation to the callbacks.
        launchOnDestroy {
            val result = featureCallbacks.handleItemClick(item)
            if (result.exceptionOrNull() != null) {
                navigator.openBonusItem(item.id, item.transactionId)
            }
        }
    }

    override fun onItemCountChanged(newItemsCount: Int) {
        setEndReached(getBonusStatementsUseCase.isExhausted)
    }

    override fun handleNewItems(newItems: List<DiffItem>) {
        // The new page gets its month headers before it reaches the base class, and the rows
        // already held are passed in along with it.
        super.handleNewItems(headerItem.addMonthHeaders(getItems(), newItems))
    }

    override fun onErrorAction() {
        navigator.navigateBack()
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    fun buildItemList(): List<DiffItem> {
        // Presized with countItems; for example, a progress card plus five rows and no placeholder
        // gives 6.
        val list = ArrayList<DiffItem>(countItems())
        progressItem?.let { list.add(it) }
        list.addAll(getItems())
        if (shouldShowEmpty()) {
            list.add(EmptyListItem)
        }

        return list
    }

    protected fun countItems() = getItems().size + (if (progressItem != null) 1 else 0) + (if (shouldShowEmpty()) 1 else 0)

    fun getHeaderTitle(): TextResource = title
}
