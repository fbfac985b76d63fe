package app.months

import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import bonus.BR
import com.ixtafen.core.arch.mvvm.BaseViewModel
import listadapter.DiffItem
import timber.log.Timber

/**
 * A list loaded page by page: loadItems() fetches the next page and hands it to handleNewItems, which appends it;
 * onItemCountChanged then tells (setEndReached) whether it was the last. The list view asks for the next page
 * through reload() when scrolled loadingRemaining rows from its end. A failed page shows the error dialog and then
 * onErrorAction().
 */
abstract class PaginatedListViewModel(
    private val dialogManager: DialogManager,
) : BaseViewModel<Any>() {

    private var loadedItems: List<DiffItem> = emptyList()
    private var isLoading = false
    private var isEndReached = false
    private var isStarted = false

    /** How many rows before the end the next page is asked for. */
    val loadingRemaining: Int = 5

    var isError: Boolean = false
        private set

    fun getItems(): List<DiffItem> = loadedItems

    /** Nothing to show: every page came and none held a row. */
    fun isEmpty(): Boolean = isEndReached && loadedItems.isEmpty()

    protected fun shouldShowEmpty(): Boolean = isEndReached

    protected abstract fun loadItems()

    protected open fun onItemCountChanged(newItemsCount: Int) {}

    protected open fun onErrorAction() {}

    protected fun setEndReached(endReached: Boolean) {
        isEndReached = endReached
        notifyPropertyChanged(BR.empty)
    }

    override fun onExpand() {
        super.onExpand()
        if (!isStarted) {
            isStarted = true
            reload()
        }
    }

    /** Asks for the next page unless one is on its way or the last one came. */
    fun reload() {
        if (isLoading || isEndReached) return
        isLoading = true
        isError = false
        notifyPropertyChanged(BR.error)
        loadItems()
    }

    protected open fun handleNewItems(newItems: List<DiffItem>) {
        isLoading = false
        loadedItems = loadedItems + newItems
        onItemCountChanged(newItems.size)
        notifyPropertyChanged(BR.items)
    }

    protected fun handleNetworkError(error: Throwable) {
        isLoading = false
        isError = true
        notifyPropertyChanged(BR.error)
        Timber.e(error, "Loading the list failed")
        launchOnDestroy {
            dialogManager.showSimpleDialog(createAlertDialogContentBuilder { applyErrorContent(error) })
            onErrorAction()
        }
    }
}
