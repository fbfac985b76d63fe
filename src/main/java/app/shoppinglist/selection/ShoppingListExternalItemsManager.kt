package app.shoppinglist.selection

import android.view.View
import app.dialogs.DialogManager
import app.dialogs.InputDialogContent
import app.dialog.InputPrimaryButtonBehavior
import app.dialogs.SnackbarState
import app.dialogs.inputDialog
import app.dialogs.overlayStyle
import app.model.color.DrawableResource
import app.result.Result
import app.tracking.Tracker
import app.ui.ColorRes
import app.ui.CommonStrings
import app.ui.ThemeResources
import app.viewmodels.ConvertItemDraftsUseCase
import app.viewmodels.CreateShoppingListUseCase
import app.viewmodels.GetAllShoppingListsUseCase
import app.viewmodels.ObserveActiveShoppingListUseCase
import app.viewmodels.ObserveItemsWithUndoUseCase
import app.viewmodels.RefreshShoppingListItemsUseCase
import app.viewmodels.SaveShoppingListItemsUseCase
import app.viewmodels.SaveShoppingListUseCase
import app.viewmodels.ShoppingListItemHolderUseCase
import app.viewmodels.ShoppingListItemOfferSyncUseCase
import coroutines.DispatcherProvider
import com.ixtafen.core.arch.dialogs.SnackbarManager
import com.ixtafen.core.arch.dialogs.SnackbarManager.SnackbarAction
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import kotlinx.coroutines.rx2.awaitFirst as d
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import shoppinglistdialogs.SelectionDialogs
import shoppinglist.ErrorResourceIds
import shoppinglist.ResStrings
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListItem
import shoppinglist.trackItemAdded
import javax.inject.Inject

/**
 * Handles adding shopping list item drafts that come from outside the list screen.
 *
 * The manager adds the drafts to the active list, stores the converted items so they can be undone,
 * optionally refreshes linked offer items/details, and shows a snackbar that can undo or move the
 * created items to another list.
 */
class ShoppingListExternalItemsManager @Inject constructor(
		private val appDispatchers: DispatcherProvider,
		private val dialogManager: DialogManager,
		private val snackbarManager: SnackbarManager,
		private val activateShoppingListUseCase: ObserveItemsWithUndoUseCase,
		private val addShoppingListItemsUseCase: ConvertItemDraftsUseCase,
		private val createNewShoppingListUseCase: CreateShoppingListUseCase,
		private val deleteItemInSpecificListUseCase: ShoppingListItemOfferSyncUseCase,
		private val getAllShoppingListsUseCase: GetAllShoppingListsUseCase,
		private val lastActiveShoppingListUseCase: ObserveActiveShoppingListUseCase,
		private val getShoppingListOfferItemsUseCase: ShoppingListItemHolderUseCase,
		private val saveActiveShoppingListUseCase: SaveShoppingListUseCase,
		private val syncShoppingListOfferItemsUseCase: RefreshShoppingListItemsUseCase,
		private val undoShoppingListItemsUseCase: SaveShoppingListItemsUseCase,
		private val tracker: Tracker,
) {
	/**
	 * The anchor view is handed in by the caller.
	 * Holding the view instance itself could cause a memory leak,
	 * therefore only a weak reference is kept.
	 */
	private var snackbarAnchorRef: WeakReference<View?>? = null
	private var cachedItems: List<ShoppingListItem>? = null
	private var showSnackbarAtTop = false
	private var hasUndoAction = true
	private var showSnackbar: Boolean = true

	private suspend fun getActiveShoppingList(): ShoppingList = withContext(appDispatchers.io) {
		lastActiveShoppingListUseCase.execute().d()
	}

	private suspend fun getAllShoppingLists(): List<ShoppingList> = withContext(appDispatchers.io) {
		getAllShoppingListsUseCase.execute().await()
	}

	/**
	 * Displays modal dialog to take a user choice to another shopping list here.
	 * This sends the items to another shopping list.
	 */
	private suspend fun showChangeListDialog() {
		val shoppingLists = getAllShoppingLists()
		val activeShoppingList = getActiveShoppingList()
		// Selected moves the items, Dismissed offers to create a new list for them, and any other
		// result keeps them in the active list.
		when (val result = SelectionDialogs.show(dialogManager, buildSelectShoppingListDialogContent {
			configureChangeListDialog(activeShoppingList, shoppingLists, this)
		})) {
			is SelectShoppingListResult.Primary -> changeShoppingListForItems(result.shoppingList)
			is SelectShoppingListResult.Dismissed -> showCreateShoppingListDialog()
			else -> Unit
		}
	}

	private fun configureChangeListDialog(
			activeShoppingList: ShoppingList,
			shoppingLists: List<ShoppingList>,
			dialogContent: SelectShoppingListDialogContent,
	) {
		dialogContent.activeListId = activeShoppingList.id
		dialogContent.shoppingLists = shoppingLists
	}

	private suspend fun showCreateShoppingListDialog() {
		val listName = dialogManager.showTextInput(
				inputDialog { configureInputDialog(this) }
		)
		// A null result means the input was cancelled, so no list is created and the items are not
		// moved.
		if (listName == null) return
		val newShoppingList = createNewShoppingListUseCase.execute(listName, false).await()
		changeShoppingListForItems(newShoppingList)
	}

	private fun configureInputDialog(inputDialogContent: InputDialogContent) {
		inputDialogContent.title = TextResource.ofString(ResStrings.CREATE_LIST_TITLE)
		inputDialogContent.inputHint = TextResource.ofString(ResStrings.CREATE_LIST_HINT)
		// Blank or whitespace-only names keep the confirm button disabled, and names are capped at
		// 50 characters.
		inputDialogContent.inputPrimaryButtonBehavior = object : InputPrimaryButtonBehavior {
			override fun isEnabledFor(input: String) = input.trim().isNotEmpty()
		}
		inputDialogContent.inputMaxLength = 50
		inputDialogContent.confirmButton = TextResource.ofString(ResStrings.CREATE_LIST_CONFIRM)
		inputDialogContent.cancelButton = TextResource.ofString(CommonStrings.CANCEL)
	}

	/**
	 * The right action opens the list picker to move the items, the left action undoes them, and
	 * any other outcome leaves the items in place.
	 */
	private suspend fun showSuccessSnackbar(name: String, itemCount: Int) = withContext(appDispatchers.mainImmediate) {
		when (snackbarManager.showContent(overlayStyle {
			titleColor = colorOf(ColorRes.TITLE)
			title = TextResource.ofPlurals(ErrorResourceIds.ITEMS_ADDED, itemCount, name)
			// The action text is set either way; this flag only controls the undo message.
			if (hasUndoAction) {
				message = TextResource.ofString(ResStrings.UNDO_MESSAGE)
			}
			actionText = TextResource.ofString(ResStrings.UNDO_ACTION)
			loader = DrawableResource.of(ThemeResources.LOADER)
			view = snackbarAnchorRef?.get()
			if (showSnackbarAtTop) {
				state = SnackbarState.ConfirmAction
			}
		})) {
			SnackbarAction.ACTION_RIGHT_CLICK -> {
				showChangeListDialog()
			}

			SnackbarAction.ACTION_LEFT_CLICK -> {
				syncCachedItems()
			}

			else -> Unit
		}
	}

	/**
	 * The unnamed null fills the parameter that sits right after categoryId.
	 */
	private fun ShoppingListItem.toItemRequest(): ShoppingListCreateItem {
		return ShoppingListCreateItem(
				name = name,
				amount = amount,
				unitName = unit?.name,
				quantity = quantity,
				categoryId = categoryId,
				null,
				productId = product?.id,
				offer = offer,
		)
	}

	private fun List<ShoppingListItem>.toItemRequests(): List<ShoppingListCreateItem> {
		return map { it.toItemRequest() }
	}

	private fun trackAddItems(activeShoppingListId: Long, itemCount: Int, mechanism: String) {
		tracker.trackItemAdded(activeShoppingListId, itemCount, mechanism)
	}

	/**
	 * Undoes what it has initially added to the shopping list
	 */
	private suspend fun syncCachedItems() {
		// With no cached items there is nothing to undo.
		cachedItems?.also { undoShoppingListItemsUseCase.execute(it) }
	}

	/**
	 * Adds the items to the active shopping list.
	 */
	private suspend fun addItemsToShoppingList(
			itemRequestList: List<ShoppingListCreateItem>,
			addItemTrackMechanism: String = "",
			syncOfferItems: Boolean = false,
	) = withContext(appDispatchers.io) {
		// An empty request returns before tracking or showing a snackbar, and the cache from an
		// earlier call stays in place.
		if (itemRequestList.isEmpty()) return@withContext
		val shoppingList = getActiveShoppingList()
		activateShoppingListUseCase.execute(shoppingList)
		// Only the latest batch is cached, so undo and move act on it alone; a move replaces this
		// cache with the items created in the target list.
		cachedItems = addShoppingListItemsUseCase.execute(itemRequestList)
		trackAddItems(shoppingList.id, itemRequestList.size, addItemTrackMechanism)
		// The forced refresh runs before the snackbar so offer data is updated whatever the user
		// then picks.
		if (syncOfferItems) refreshShoppingLists(forceRefresh = true)
		if (showSnackbar) {
			// The count comes from the converted items, not the request size, and falls back to 0
			// when nothing was cached.
			showSuccessSnackbar(shoppingList.name, cachedItems?.size ?: 0)
		}
	}

	/**
	 * Moves the added items to the new list
	 */
	private suspend fun changeShoppingListForItems(shoppingList: ShoppingList) {
		// When the chosen list is already active, the items stay where they are and nothing is
		// undone.
		val currentActiveShoppingList = getActiveShoppingList()
		// User selected the same list //
		if (currentActiveShoppingList.id == shoppingList.id) return
		// Remove items that were added to the previous list //
		syncCachedItems()
		// Save the new active list //
		saveActiveShoppingListUseCase(shoppingList)
		// Each item is re-requested with its amount as it is.
		cachedItems?.let { items ->
			val itemRequestList = items.toItemRequests()
			// Update the new shopping list with the item requests
			addItemsToShoppingList(itemRequestList)
		}
	}

	private fun setSnackbarAnchorView(snackbarAnchorView: View?) {
		// A null view yields a reference whose get() returns null, so the snackbar then has no
		// anchor.
		snackbarAnchorRef?.clear()
		snackbarAnchorRef = WeakReference(snackbarAnchorView)
	}

	/**
	 * Create shopping item.
	 *
	 * @param snackbarAnchorView optional anchor view to show snackbar
	 * @param showSnackbar show the snackbar after the items are added (show:true, hide:false)
	 * @param addItemTrackMechanism the mechanism used to add the items
	 * @param showSnackbarAtTop Shows snackbar at top (true) or bottom (false)
	 * @param items list of item draft models to create shopping items
	 */
	suspend fun createShoppingListItem(
			snackbarAnchorView: View?,
			showSnackbar: Boolean,
			showSnackbarAtTop: Boolean = false,
			addItemTrackMechanism: String = "",
			vararg items: ShoppingListCreateItem,
	): Result<Unit> = try {
		// These fields hold per-call settings that the snackbar and the move-to-list flow read
		// later; each call overwrites the previous call's values.
		hasUndoAction = true
		this.showSnackbar = showSnackbar
		this.showSnackbarAtTop = showSnackbarAtTop
		setSnackbarAnchorView(snackbarAnchorView)
		addItemsToShoppingList(
				itemRequestList = items.toList(),
				addItemTrackMechanism = addItemTrackMechanism,
				syncOfferItems = true,
		)
		Result.success(Unit)
	} catch (e: CancellationException) {
		throw e
	} catch (e: AppException) {
		Result.failure(e)
	} catch (e: Throwable) {
		Result.failure(ResultException(e))
	}

	suspend fun refreshShoppingLists(forceRefresh: Boolean) {
		syncShoppingListOfferItemsUseCase.execute(forceRefresh)
	}
}
