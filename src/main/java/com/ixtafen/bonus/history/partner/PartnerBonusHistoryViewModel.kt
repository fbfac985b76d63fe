/*
 * Builds the partner bonus history as one flat list. Pending items come from a single request,
 * followed by a collapsible toggle, then cancelled items fetched page by page, and an end marker
 * once paging stops. Both lists are declared bindable with the allItems id, and getAllItems
 * assembles them in that order. Empty results become a placeholder text item. Clicking an item
 * opens its transaction through the navigator.
 */
package com.ixtafen.bonus.history.partner

import app.bonus.BonusListItem
import bonus.BonusStatementItem
import com.ixtafen.core.resources.TextResource
import currency.CurrencyFormatter
import app.bonus.data2.BonusRepository
import app.dialogs.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import listadapter.DiffItem
import logging.Logger
import app.bonus2.BonusNavigator
import app.observable.bindable
import app.months.CollapsibleItem
import app.months.EmptyListItem
import paging.PagedListViewModel
import app.months.TextItem
import res.BR
import res.BonusStrings

class PartnerBonusHistoryViewModel(

    dialogManager: DialogManager,
    private val moenyFormatProvider: CurrencyFormatter,
    private val navigator: BonusNavigator,
    private val repository: BonusRepository
) : PagedListViewModel<PartnerBonusHistoryViewModel.ScrollListener>(dialogManager) {

    override val pageSize: Int = 20
    /**
     * Counts the pending items, one toggle, the cancelled items when expanded and one end marker;
     * for example 3 pending, 5 cancelled, expanded and fully loaded gives 3+1+5+1 = 10. It sizes
     * getAllItems and feeds the first-page scroll target.
     */
    protected open val itemCount: Int
        get() = pendingItems.size + 1 + (if(!cancelledToggle.isClosed) cancelledItems.size else 0) + (if(hasNoMoreDataToLoad) 1 else 0)

    private var pendingItems: List<DiffItem> by bindable(emptyList(), BR.allItems, false)
    private var cancelledItems: List<DiffItem> by bindable(emptyList(), BR.allItems, false)

    private val cancelledToggle = ToggleItem()

    override fun loadPendingItems() {
        super.loadPendingItems()
        repository.fetchPartnerBonusPending()
            .observeOn(AndroidSchedulers.mainThread())
            .map(this@PartnerBonusHistoryViewModel::mapPendingItems)
            .subscribe(this@PartnerBonusHistoryViewModel::handlePendingBonusItems, this@PartnerBonusHistoryViewModel::handleNetworkError)
            .let(this::addDisposable)
    }

    override fun loadNextPage() {
        repository.fetchPartnerBonusCancelled(currentPage + 1, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::mapNewPage)
            .subscribe(this::handleNewItems, ::handleNetworkError)
            .let(this::addDisposable)
    }

    /**
     * Clears the loading flag, advances the page and appends the new items; when the section is
     * expanded but still empty, a placeholder is shown instead.
     */
    override fun handleNewItems(newItems: List<DiffItem>) {
        itemsPending = false
        currentPage += 1
        cancelledItems += newItems
        if(!cancelledToggle.isClosed && cancelledItems.isEmpty()) {
            cancelledItems = listOf(PlaceholderItem("cancelled"))
        }
        onPageLoaded(newItems.size)

        // On the first page, scrolls to itemCount+1 minus the cancelled count: with 3 pending, 5
        // cancelled, expanded and more to load, that is (3+1+5+0)+1-5 = 5.
        if (currentPage == 1) {
            super.scrollListener?.scrollToPosition(itemCount+1 - cancelledItems.size)
        }
    }

    override fun onBackPressed() {
        navigator.goBack()
    }

    fun onBackClicked() {
        navigator.goBack()
    }

    open fun getAllItems(): List<DiffItem> = ArrayList<DiffItem>(itemCount).apply {
        addAll(pendingItems)
        if(cancelledItems.isNotEmpty()) {
            add(cancelledToggle)
            if (!cancelledToggle.isClosed) {
                addAll(cancelledItems)
            }
        }
        if (hasNoMoreDataToLoad) {
            add(EmptyListItem)
        }
    }

    inner class ToggleItem : CollapsibleItem() {
        override fun hasSameContentAs(other: DiffItem): Boolean = other is ToggleItem
        override fun isSameItemAs(other: DiffItem): Boolean = other is ToggleItem
        override fun getDrawableRes(): Int = if(isClosed) BonusStrings.ic_expand else BonusStrings.ic_collapse
        override fun toggle() {
            // Ignored while a page request is pending, so collapsing cannot clear the list
            // mid-load.
            if (itemsPending) return
            isClosed = !isClosed
            onCancelledToggled(isClosed)
        }
    }

    inner class PlaceholderItem(private val type: String) : TextItem(TextResource.factory.of(BonusStrings.bonus_history_no_items)) {
        override fun hasSameContentAs(other: DiffItem): Boolean = other is PlaceholderItem && other.type == type
        /**
         * Returns true for any other item, while content equality needs another placeholder with
         * the same type.
         */
        override fun isSameItemAs(other: DiffItem): Boolean = true
    }

    private fun handlePendingBonusItems(items: List<DiffItem>) {
        // An empty pending response becomes a single placeholder, so the pending section shows a
        // no-items text.
        pendingItems = items.takeIf(List<DiffItem>::isNotEmpty) ?: listOf(PlaceholderItem("pending"))
    }

    private fun onItemClicked(item: BonusStatementItem) {
        Logger.d("Bonus item clicked: $item")
        navigator.openBonusTransaction(item.id, item.transactionId)
    }

    private fun onCancelledToggled(isClosed: Boolean) {
        if(isClosed) {
            // Collapsing calls clearPrimaryList(true) and notifies allItems; expanding calls
            // clearPrimaryList(false) and reload so the cancelled items are fetched again.
            clearPrimaryList(true)
            notifyPropertyChanged(BR.allItems)
        } else {
            clearPrimaryList(false)
            reload()
        }
    }

    private fun mapPendingItems(list: List<BonusStatementItem>): List<DiffItem> = list
        .map { BonusListItem(it, moenyFormatProvider, this::onItemClicked) }

    private fun mapNewPage(list: List<BonusStatementItem>): List<DiffItem> = list
        .map { BonusListItem(it, moenyFormatProvider, this::onItemClicked) }


    interface ScrollListener {
        fun scrollToPosition(position: Int)
    }
}
