/*
 * Runs the shopping-list screen. Once active, it loads the categories and then follows the active
 * list's item stream. Each emission becomes a flat list of rows: category headers, item rows,
 * spacers, an empty-state row and a collapsible checked section, laid out in one or two grid
 * columns. Item rows come from a factory that wires their callbacks back into this class, so
 * checking, restoring, swiping, editing and offer actions return here and go to use cases, with
 * progress, error dialogs and tracking. The category map, checked rows, span count and a build
 * generation counter link loading and layout, and categories are loaded before the first build.
 */
package com.ixtafen.shoppinglist.content

import listadapter.DiffItem as ListItem
import androidx.recyclerview.widget.GridLayoutManager
import shoppinglist.nav.ShoppingListOfferListener
import shoppinglist.nav.ShoppingListNavigator
import app.observable.bindable
import app.stores.GetChainByIdUseCase
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import com.ixtafen.shoppinglist.domain.models.ShoppingListItemState
import com.ixtafen.shoppinglist.navigation.ShoppingListDeepLink
import com.ixtafen.stores.domain.Chain
import designsystem.R as DesignR
import app.dialogs.DialogManager
import app.dialogs.confirmationDialog
import app.dialogs.OverlayStyle
import app.months.PositionListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import app.amount.AmountActionHub
import app.listitems.ColoredNameItem
import app.listitems.DividerItem
import app.listitems.ParentHeightItem
import app.listitems.ShoppingListItemModel
import app.listitems.ShoppingListSettingHandler
import app.listitems.ToggleTitleItem
import ui.menu.ActionItem
import ui.menu.PopupMenuListener
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListItem
import app.result.Outcome
import app.model.color.ResourceDimensions
import app.model.color.DrawableResource
import shoppinglist.BR
import shoppinglist.R
import shoppinglist.toErrorContent
import shoppinglist.trackShowCheckedItems
import shoppinglist.trackItemChecked
import shoppinglist.trackItemDeleted
import shoppinglist.trackUndoItem
import shoppinglist.trackItemUnchecked
import shoppinglist.trackSharedListJoined
import shoppinglist.trackListOpened
import timber.log.Timber
import app.tracking.Tracker
import app.viewmodels.ObserveItemsWithUndoUseCase
import app.viewmodels.ClearUndoUseCase
import app.viewmodels.DeleteOfferFromShoppingListItemUseCase
import app.viewmodels.DeleteShoppingListItemUseCase
import app.viewmodels.GetAllCategoriesUseCase
import app.viewmodels.ObserveActiveShoppingListUseCase
import app.viewmodels.ImportShoppingListUseCase
import app.viewmodels.ToggleShoppingListItemUseCase
import app.viewmodels.RefreshShoppingListsUseCase
import app.ext.indexOfMin
import javax.inject.Inject

/**
 * ContentView is the owner type; the empty-state row asks it for the list height through owner.
 */
class ShoppingListContentViewModel @Inject constructor(
    private val activateShoppingListUseCase: ObserveItemsWithUndoUseCase,
    private val dialogManager: DialogManager,
    private val dimenResources: ResourceDimensions,
    private val deleteShoppingListItemUseCase: DeleteShoppingListItemUseCase,
    private val deleteOfferFromShoppingListItemUseCase: DeleteOfferFromShoppingListItemUseCase,
    private val cancelUndoItemsUseCase: ClearUndoUseCase,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getLastActiveShoppingListUseCase: ObserveActiveShoppingListUseCase,
    private val refreshShoppingListUseCase: RefreshShoppingListsUseCase,
    private val markShoppingListItemAsCheckedUseCase: DeleteShoppingListItemUseCase,
    private val markShoppingListItemAsUncheckedUseCase: ToggleShoppingListItemUseCase,
    private val joinSharedShoppingListUseCase: ImportShoppingListUseCase,
    private val amountManager: AmountActionHub,
    private val shoppingListNavigator: ShoppingListNavigator,
    private val settingHandler: ShoppingListSettingHandler,
    private val featureCallbacks: ShoppingListOfferListener,
    private val snackbarManager: SnackbarManager,
    private val tracker: Tracker,
    private val getChainByIdUseCase: GetChainByIdUseCase
) : LifecycleDelegatingViewModel<ShoppingListContentViewModel.ContentView>(), PopupMenuListener {

    /**
     * Cleared and refilled only when the category load succeeds, so a failed load keeps the
     * previous map. Unchecked items whose category id is missing here are left out of the layout,
     * and their category name resolves to an empty string.
     */
    private val categoriesById = mutableMapOf<Long, ShoppingListCategory>()
    /**
     * Survives rebuilds, so the checked section stays open or closed across new item emissions.
     */
    private var isCheckedExpanded = false
    /**
     * Rows of the last build that finished; onCheckedItemsToggle adds or removes exactly these, so
     * they must match what is in items.
     */
    private var checkedItems: List<ShoppingListItemModel> = emptyList()
    private var canScrollVertical = false
    /**
     * Last emitted items, kept so a switch between tiles and list can rebuild the rows without
     * waiting for a new emission.
     */
    private var shoppingListItems: List<ShoppingListItem> = emptyList()
    /**
     * Incremented by each build; a build that finds a higher value after its suspending work
     * discards its result.
     */
    private var itemsBuildGeneration = 0
    /**
     * Stays -1 until the first list emission, so tracking calls made before that send -1.
     */
    private var shoppingListId: Long = -1L

    var isFirstLoad = true

    var appearance: SystemUiAppearance by bindable(SystemUiAppearance.Regular, BR.appearance)

    var isEmptyStateEnabled = true

    /** Whether the toolbar shows its close button (set from the screen's arguments). */
    var isListNeedsRefresh = false

    /**
     * When true, the first item emission opens item search once and then resets the flag.
     */
    var openAddItemsOnLoad = false

    var backgroundColor: ColorResource by bindable(ColorResource.fromRes(R.color.background), BR.backgroundColor)

    /**
     * 1 for the list view and 2 for tiles; it sets the column count of the row layout and makes
     * item rows multi-column when it is not 1.
     */
    var spanCount: Int by bindable(1, BR.spanCount)

    /**
     * Gives each grid position its width in spans. For example, with spanCount 2 and the checked
     * header at position 8, a checked row at 9 takes 2 spans and an item row at 1 takes 1.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A position past the current rows falls back to full width instead of indexing out of
            // range.
            if (position >= items.size) {
                return spanCount
            }
            val item = items[position]
            // Searched again on every call, so rows above the checked header keep their single
            // span even if they are checked.
            val checkedHeaderIndex = items.indexOfFirst { it is ToggleTitleItem }
            // Headers, the empty state and checked items below the checked header span the full width
            return if (item is ToggleTitleItem || item is ParentHeightItem ||
                (item is ShoppingListItemModel && item.isChecked() && checkedHeaderIndex != -1 && position > checkedHeaderIndex)
            ) {
                spanCount
            } else {
                1
            }
        }
    }

    /**
     * True when the last build used the empty-state row.
     */
    var emptyState: Boolean by bindable(false, BR.emptyState, false)
        private set

    var showMoreMenu: Boolean by bindable(false, BR.showMoreMenu)
        private set

    /**
     * Set to Unit after a shared list is joined, which notifies the binding; this class never sets
     * it back to null.
     */
    var showJoinMessage: Unit? by bindable<Unit?>(null, BR.showJoinMessage, false)
        private set

    /**
     * Every assignment notifies the binding, even when the new list equals the old one.
     */
    var items: List<ListItem> = emptyList()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.items)
        }

    var isInProgress: Boolean by bindable(false, BR.inProgress)
        private set

    /** Sets the progress state from the screen's completion handlers. */
    internal fun setInProgressStatic(value: Boolean) {
        isInProgress = value
    }

    /**
     * Becomes true on the first item emission and is never set back to false here.
     */
    var isAddItemsAllowed: Boolean by bindable(false, BR.addItemsAllowed)
        private set

    var isRefreshing: Boolean by bindable(false, BR.refreshing)
        private set

    var toolbarElevation: Float by bindable(0f, BR.toolbarElevation)
        private set

    var shoppingListName: TextResource by bindable(TextResource.fromRes(R.string.shopping_list_title), BR.shoppingListName)
        private set

    /**
     * Read from the setting handler again on every access.
     */
    val settingsMenuItems: List<ActionItem>
        get() = settingHandler.getMenuItems()

    init {
        // Binds the handler to this view model's lifecycle before onActive subscribes to its
        // observables.
        settingHandler.bindLifecycle(this)
    }

    /**
     * Each row gets the current amount action states, its chain and references to this class's
     * handlers. Checked rows are built with isMultiColumn false, and unchecked rows follow the
     * current span count.
     */
    private val itemViewModelFactory: (ShoppingListItem, Boolean, Chain?) -> ShoppingListItemModel =
        { item, isMultiColumn, chain ->
            ShoppingListItemModel(
                isMultiColumn,
                amountManager.getActionStates(),
                item,
                chain,
                ::getCategoryName,
                ::getOfferLabel,
                ::getSimpleOfferLabel,
                ::onCheckClick,
                ::onItemSwiped,
                ::onRestoreClick,
                ::onItemClick,
                ::onOfferClick,
                ::onRemoveOfferClick,
                ::onAmountChanged,
                ::onItemExpandedChange
            )
        }

    /**
     * Every activation adds new subscriptions and starts a new load; onInactive does not remove
     * them itself.
     */
    override fun onActive() {
        super.onActive()
        shoppingListNavigator.systemUiAppearance = appearance
        addDisposable(settingHandler.loadingObservable.subscribeBy(onNext = { isInProgress = it }))
        // A deletion refreshes without items, so the refresh indicator stays hidden.
        addDisposable(settingHandler.deletedObservable.subscribeBy(onNext = { refresh(false) }))
        // Closes the more menu and rebuilds the last items with the new column count.
        addDisposable(settingHandler.tilesViewObservable.subscribeBy(onNext = { isGrid ->
            showMoreMenu = false
            spanCount = if (isGrid) 2 else 1
            mapToItemViewModels(shoppingListItems)
        }))
        // Categories are loaded before observation starts, so the first build can already resolve
        // category headers and names. On failure the error is shown and observation still starts,
        // using the old map.
        launch {
            // Cleared by the first item emission in observeShoppingList.
            isInProgress = true
            val result = getAllCategoriesUseCase.execute()
            if (result.isSuccess) {
                val categories = result.getOrNull() as List<ShoppingListCategory>
                categoriesById.clear()
                categoriesById.putAll(categories.map { it.id to it })
            }
            result.exceptionOrNull()?.let { showError(it) }
            observeShoppingList()
        }
        // Runs without waiting for the category load in the coroutine above.
        showAddedItemsSnackbarIfNeeded()
    }

    override fun onInactive() {
        super.onInactive()
        showMoreMenu = false
        // Pending undo state is cleared whenever the screen goes inactive.
        cancelUndoItemsUseCase.clearUndo()
        featureCallbacks.dismiss()
    }

    override fun onMenuShown() {
        // The toolbar is raised while the popup menu is open; onMenuDismissed restores it from the
        // scroll state.
        toolbarElevation = dimenResources.getDimension2(DesignR.dimen.menu_toolbar_elevation)
    }

    override fun onMenuDismissed() {
        showMoreMenu = false
        updateToolbarElevation()
    }

    fun onMoreClick() {
        showMoreMenu = true
    }

    /** Leaves the shopping list (the toolbar's back and close buttons). */
    fun onNavigatedAway() {
        shoppingListNavigator.close()
    }

    fun onScrolled(canScrollVertical: Boolean) {
        this.canScrollVertical = canScrollVertical
        updateToolbarElevation()
    }

    /** Opens the lists overview in this screen's appearance (the toolbar's start button). */
    fun onListsClick() {
        shoppingListNavigator.openAppearanceSettings()
    }

    /**
     * Uses a full refresh including items, which shows the refresh indicator.
     */
    fun onRefresh() {
        refresh()
    }

    fun onSearchClick() {
        shoppingListNavigator.openItemSearch()
    }

    fun openAddItems() {
        shoppingListNavigator.openItemSearch()
    }

    fun onShareClick() {
        shoppingListNavigator.openShare()
    }

    fun joinSharedShoppingList(deepLink: ShoppingListDeepLink.Join) {
        // The result splits into the list and a joined flag. Only a join updates the name, shows
        // the message and tracks it; a false flag does nothing, and errors open the error dialog.
        addDisposable(
            joinSharedShoppingListUseCase.execute(deepLink.url)
                .subscribe({ (shoppingList, isJoined) ->
                    if (isJoined) {
                        updateShoppingListName(shoppingList)
                        showJoinMessage = Unit
                        tracker.trackSharedListJoined(shoppingList.id)
                    }
                }, ::showError)
        )
    }

    private fun observeShoppingList() {
        // Order matters. The first step runs for every emission, the distinct step restarts the
        // item stream only for a new list id, and switchMap drops the previous list's items. For
        // example, ids 5, 5, 7 load items for 5 once and then for 7.
        addDisposable(
            getLastActiveShoppingListUseCase.execute()
                .doOnNext { list ->
                    settingHandler.setShoppingList(list)
                    // Runs even when the id has not changed, so a renamed list still updates the
                    // title.
                    updateShoppingListName(list)
                    shoppingListId = list.id
                }
                .distinctUntilChanged { list: ShoppingList -> list.id }
                .doOnNext { list -> tracker.trackListOpened(list.id, list.itemsCount) }
                .switchMap { activateShoppingListUseCase.execute(it) }
                .doOnNext { setItemsLoaded(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    isAddItemsAllowed = true
                    isInProgress = false
                }
                .subscribe({ list ->
                    shoppingListItems = list
                    // Stored first so a later tiles or list switch rebuilds from this emission.
                    mapToItemViewModels(list)
                    if (openAddItemsOnLoad) {
                        openAddItems()
                        openAddItemsOnLoad = false
                    }
                }, ::showError)
        )
    }

    /**
     * withItems controls both what is refreshed and whether the refresh indicator is shown; errors
     * open the error dialog.
     */
    private fun refresh(withItems: Boolean = true) {
        addDisposable(
            refreshShoppingListUseCase(withItems)
                .doOnSubscribe {
                    if (withItems) {
                        isRefreshing = true
                    }
                }
                .doFinally {
                    if (withItems) {
                        isRefreshing = false
                    }
                }
                .subscribeBy(onError = ::showError)
        )
    }

    private fun showAddedItemsSnackbarIfNeeded() {
        val arguments = shoppingListNavigator.getAddedItemsResult()
        if (arguments != null) {
            val count = arguments.getInt("items_count")
            // A count of zero or less shows no snackbar.
            if (count > 0) {
                showAddedItemsSnackbar(count)
            }
        }
    }

    private fun showAddedItemsSnackbar(count: Int) {
        launch {
            // The snackbar outcome is only logged. Cancellation is rethrown so the coroutine still
            // cancels, AppException is kept as it is, and any other error is wrapped in
            // ResultException.
            val result: Outcome<SnackbarManager.SnackbarAction> = try {
                Outcome.success(
                    snackbarManager.showContent(
                        OverlayStyle().apply {
                            loader = DrawableResource.fromRes(DesignR.drawable.ic_added) withTint ColorResource.fromRes(DesignR.color.icon_success)
                            title = TextResource.fromPlural(R.plurals.items_added, count, count)
                        }
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Outcome.failure(e)
            } catch (e: Throwable) {
                Outcome.failure(ResultException(e))
            }
            result.exceptionOrNull()?.let { Timber.e(it) }
        }
    }

    private fun updateShoppingListName(shoppingList: ShoppingList) {
        // An empty name keeps the current title, which starts as the default list title.
        if (shoppingList.name.isNotEmpty()) {
            shoppingListName = TextResource.fromText(shoppingList.name)
        }
    }

    private fun setItemsLoaded(items: List<ShoppingListItem>) {
        // Maps item id to amount; if an id appears twice, the later item's amount wins.
        val amounts = mutableMapOf<Long, Int>()
        for (item in items) {
            amounts[item.id] = item.amount
        }
        amountManager.setInitialAmounts(amounts)
    }

    private fun isMultiColumn(): Boolean = spanCount != 1

    private fun mapToItemViewModels(shoppingListItems: List<ShoppingListItem>) {
        // Claims a generation before suspending; only the newest build may replace items and
        // checkedItems.
        val generation = ++itemsBuildGeneration
        launch {
            items = buildList<ListItem> {
                // Items marked undoable stay in the unchecked section whatever their state. Groups
                // are ordered by category name, with null names first.
                val uncheckedItems = shoppingListItems.asSequence()
                    .filter { it.state == ShoppingListItemState.UNCHECKED || it.undoable }
                    .groupBy { it.categoryId }
                    .map { (categoryId, categoryItems) -> categoriesById[categoryId] to categoryItems }
                    .sortedWith(compareBy { it.first?.name })
                    .buildCategoriesProductsItemViewModels()
                    .toList()
                // Checked rows are sorted by name, exclude undoable items, and are always built
                // single-column.
                val builtCheckedItems = shoppingListItems
                    .sortedWith(compareBy { it.name })
                    .filter { it.state == ShoppingListItemState.CHECKED && !it.undoable }
                    .map { itemViewModelFactory(it, false, it.offerChain()) }
                    .toList()
                // A newer build has started meanwhile; that build sets the list instead.
                if (generation != itemsBuildGeneration) return@launch
                // Updated only by the build that won, so the toggle handler works with the rows on
                // screen.
                checkedItems = builtCheckedItems
                if (uncheckedItems.isEmpty()) {
                    if (isEmptyStateEnabled) {
                        // With no unchecked rows, the empty-state row learns whether checked rows
                        // follow, and it reads its height from the attached view, or 0 when none
                        // is attached.
                        add(ParentHeightItem(checkedItems.isNotEmpty()) { owner?.listHeight() ?: 0 })
                    } else {
                        add(DividerItem())
                    }
                } else {
                    addAll(uncheckedItems)
                    // uncheckedItems.size counts every row here, headers and spacers included; one
                    // category with two items in one column gives 3.
                    settingHandler.updateItemsCount(uncheckedItems.size)
                }
                if (checkedItems.isNotEmpty()) {
                    // The toggle header appears whenever checked rows exist, but the rows follow
                    // it only when the section is expanded.
                    add(ToggleTitleItem(isCheckedExpanded, ::onCheckedItemsToggle))
                    if (isCheckedExpanded) {
                        addAll(checkedItems)
                    }
                }
            }
            // Derived from the list just set, so it follows the empty-state branch above.
            emptyState = items.any { it is ParentHeightItem }
        }
    }

    /**
     * Puts each category's header and items into the currently shortest column, then interleaves
     * the columns row by row. For example, with spanCount 2 and categories A (3 items), B (1) and
     * C (2): if A lands in column 0 (height 4), B goes to column 1 (height 2) and C also goes to
     * column 1 (height 5). That gives 5 rows, and row 4 is a spacer with position 8 next to C's
     * last item.
     */
    private suspend fun List<Pair<ShoppingListCategory?, List<ShoppingListItem>>>.buildCategoriesProductsItemViewModels(): List<ListItem> {
        // Each category goes into the currently shortest column
        val columnHeights = IntArray(spanCount)
        val columns = (0 until spanCount).map { ArrayList<ListItem>() }
        var rowCount = 0
        for ((category, categoryItems) in this) {
            // Groups whose category is not in the map are skipped entirely.
            if (category == null) {
                continue
            }
            val column = columnHeights.indexOfMin()
            columns[column].add(ColoredNameItem(category))
            columns[column].addAll(
                categoryItems
                    .sortedWith(compareBy { it.name })
                    .map { itemViewModelFactory(it, isMultiColumn(), it.offerChain()) }
            )
            // A category adds its item count plus one for its header.
            columnHeights[column] += categoryItems.size + 1
            if (columnHeights[column] > rowCount) {
                rowCount = columnHeights[column]
            }
        }
        // Interleave the columns row by row, filling gaps with spacers
        val result = ArrayList<ListItem>()
        for (row in 0 until rowCount) {
            for (column in 0 until spanCount) {
                // Spacer positions are row * spanCount + column, so each empty grid slot gets a
                // distinct value.
                result.add(columns[column].getOrNull(row) ?: PositionListItem(row * spanCount + column))
            }
        }
        return result
    }

    /**
     * Returns null when the item has no offer or no chain id, or when the chain lookup fails.
     */
    private suspend fun ShoppingListItem.offerChain(): Chain? {
        val chainId = offer?.chainId ?: return null
        return getChainByIdUseCase(chainId).getOrNull()
    }

    /**
     * Edits the current rows instead of rebuilding them. Checked rows are appended at the end,
     * after the toggle header, or removed by equality with the stored rows. Only expanding is
     * tracked.
     */
    internal fun onCheckedItemsToggle(isChecked: Boolean) {
        isCheckedExpanded = isChecked
        if (isChecked) {
            tracker.trackShowCheckedItems(shoppingListId)
        }
        val newItems = items.toMutableList()
        if (isCheckedExpanded) {
            newItems.addAll(checkedItems)
        } else {
            newItems.removeAll(checkedItems)
        }
        items = newItems
    }

    internal fun onAmountChanged(itemId: Long, amount: Int) {
        amountManager.updateAmount(itemId, amount)
    }

    internal fun onItemExpandedChange(itemId: Long, isExpanded: Boolean) {
        amountManager.updateExpanded(itemId, isExpanded)
    }

    internal fun onOfferClick(shoppingListItem: ShoppingListItem) {
        featureCallbacks.addItem(shoppingListItem)
    }

    internal fun onCheckClick(shoppingListItem: ShoppingListItem) {
        // The item's state picks the use case; any other state does nothing. Progress shows for
        // the whole call, and success is tracked.
        when (shoppingListItem.state) {
            ShoppingListItemState.UNCHECKED -> addDisposable(
                markShoppingListItemAsCheckedUseCase.execute(shoppingListItem)
                    .doOnSubscribe { isInProgress = true }
                    .doFinally { isInProgress = false }
                    .subscribe({ tracker.trackItemChecked(shoppingListId) }, ::showError)
            )
            ShoppingListItemState.CHECKED -> addDisposable(
                markShoppingListItemAsUncheckedUseCase.execute(shoppingListItem.id)
                    .doOnSubscribe { isInProgress = true }
                    .doFinally { isInProgress = false }
                    .subscribe({ tracker.trackItemUnchecked(shoppingListId) }, ::showError)
            )
            else -> Unit
        }
    }

    internal fun onRestoreClick(shoppingListItem: ShoppingListItem) {
        // Same progress and error handling as unchecking; success is tracked as an undo.
        addDisposable(
            markShoppingListItemAsUncheckedUseCase.execute(shoppingListItem.id, true)
                .doOnSubscribe { isInProgress = true }
                .doFinally { isInProgress = false }
                .subscribe({ tracker.trackUndoItem(shoppingListId) }, ::showError)
        )
    }

    internal fun onItemClick(shoppingListItem: ShoppingListItem) {
        // Runs in a coroutine because the chain lookup for the offer label suspends. The edit
        // screen gets a snapshot of the item's fields plus the list id.
        launch {
            shoppingListNavigator.openEditItem(
                EditShoppingListItem(
                    shoppingListItem.id,
                    shoppingListItem.name,
                    shoppingListItem.categoryId,
                    shoppingListItem.unit?.name,
                    shoppingListItem.quantity,
                    shoppingListItem.amount,
                    shoppingListItem.offer != null,
                    shoppingListItem.isChecked
                ),
                shoppingListId,
                getOfferLabel(shoppingListItem, shoppingListItem.offerChain())
            )
        }
    }

    /**
     * Progress is set before deletion. On success it stays on until the next item emission clears
     * it in observeShoppingList; on failure the error dialog opens and progress clears when the
     * coroutine completes.
     */
    internal fun onItemSwiped(shoppingListItem: ShoppingListItem) {
        launch {
            val result: Outcome<Unit> = try {
                isInProgress = true
                deleteShoppingListItemUseCase(shoppingListItem.id)
                tracker.trackItemDeleted(shoppingListId)
                Outcome.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Outcome.failure(e)
            } catch (e: Throwable) {
                Outcome.failure(ResultException(e))
            }
            result.exceptionOrNull()?.let { showError(it) }
            currentCoroutineContext().job.invokeOnCompletion {
                if (!result.isSuccess) {
                    isInProgress = false
                }
            }
        }
    }

    internal fun onRemoveOfferClick(shoppingListItem: ShoppingListItem) {
        launch {
            // Failures of the dialog or of either deletion end up in the error dialog;
            // cancellation is rethrown.
            val result: Outcome<Unit> = try {
                // Confirming removes only the offer, declining removes the whole item
                val removeOfferOnly = dialogManager.showConfirmation(
                    confirmationDialog {
                        title = TextResource.fromRes(R.string.remove_offer_title)
                        body = TextResource.fromRes(R.string.remove_offer_message)
                        confirmButton = TextResource.fromRes(R.string.remove_offer_confirm)
                        cancelButton = TextResource.fromRes(R.string.remove_offer_remove_item)
                    }
                )
                if (removeOfferOnly) {
                    deleteOfferFromShoppingListItemUseCase(shoppingListItem.id)
                } else {
                    deleteShoppingListItemUseCase(shoppingListItem.id)
                }
                Outcome.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Outcome.failure(e)
            } catch (e: Throwable) {
                Outcome.failure(ResultException(e))
            }
            result.exceptionOrNull()?.let { showError(it) }
        }
    }

    /**
     * Converts the error to dialog content and shows it in a coroutine, so callers from Rx error
     * handlers do not suspend.
     */
    internal fun showError(error: Throwable) {
        launch {
            dialogManager.showErrorDialog(error.toErrorContent())
        }
    }

    internal fun getCategoryName(categoryId: Long): String {
        // An unknown id gives an empty name.
        return categoriesById[categoryId]?.name.orEmpty()
    }

    internal fun getOfferLabel(shoppingListItem: ShoppingListItem, chain: Chain?): OfferLabel? {
        // Items without an offer have no label; the chain may be null.
        val offer = shoppingListItem.offer ?: return null
        return featureCallbacks.labelOffer(offer, chain)
    }

    internal fun getSimpleOfferLabel(shoppingListItem: ShoppingListItem): DrawableResource {
        // Falls back to an empty drawable when there is no offer or no details for it.
        return shoppingListItem.offer?.let { featureCallbacks.getOfferDetails(it) } ?: DrawableResource.empty()
    }

    private fun updateToolbarElevation() {
        // Elevation only while the list can scroll vertically; otherwise the toolbar sits flat.
        toolbarElevation = if (canScrollVertical) dimenResources.getDimension2(DesignR.dimen.toolbar_elevation) else 0f
    }

    /**
     * Provides the list height that the empty-state row uses.
     */
    interface ContentView {
        fun listHeight(): Int
    }
}
