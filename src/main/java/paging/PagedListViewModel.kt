package paging

import app.bonus.BR
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import com.ixtafen.core.arch.mvvm.BaseViewModel
import listadapter.DiffItem
import timber.log.Timber

/**
 * A list whose primary part is loaded page by page (pageSize a page, currentPage the last one handled) beside a part
 * loaded at once (loadPendingItems). The list view asks for the next page through loadNextPage when scrolled near
 * its end; the subclass hands each page to handleNewItems and tells onPageLoaded its size: a short page is the last.
 * The owner (C) is the screen, which scrolls the list.
 */
abstract class PagedListViewModel<C>(
    private val dialogManager: DialogManager,
) : BaseViewModel<C>() {

    abstract val pageSize: Int

    protected var currentPage: Int = 0

    /** A page is on its way. */
    protected var itemsPending: Boolean = false

    protected var hasNoMoreDataToLoad: Boolean = false
        private set

    /** Paging of the primary list is held (its section closed). */
    private var isPrimaryListHeld = false

    private var isStarted = false

    val nextPageIndex: Int
        get() = currentPage + 1

    protected val scrollListener: C?
        get() = owner

    open fun loadPendingItems() {}

    abstract fun loadNextPage()

    abstract fun handleNewItems(newItems: List<DiffItem>)

    open fun onBackPressed() {}

    override fun onExpand() {
        super.onExpand()
        if (!isStarted) {
            isStarted = true
            loadPendingItems()
            reload()
        }
    }

    /** Asks for the next page unless one is on its way, the last one came (the list is redrawn) or paging is held. */
    fun reload() {
        if (hasNoMoreDataToLoad && !itemsPending && !isPrimaryListHeld) notifyChange()
        if (itemsPending || hasNoMoreDataToLoad || isPrimaryListHeld) return
        itemsPending = true
        loadNextPage()
    }

    /** Holds paging of the primary list (true) or lets it go on (false). */
    protected fun clearPrimaryList(hold: Boolean) {
        isPrimaryListHeld = hold
    }

    protected fun onPageLoaded(count: Int) {
        hasNoMoreDataToLoad = count < pageSize
        notifyPropertyChanged(BR.nextPageIndex)
    }

    protected fun handleNetworkError(error: Throwable) {
        itemsPending = false
        Timber.e(error, "Loading the list failed")
        launchOnDestroy {
            dialogManager.showSimpleDialog(createAlertDialogContentBuilder { applyErrorContent(error) })
        }
    }
}
