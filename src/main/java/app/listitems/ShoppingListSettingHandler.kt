/*
 * Builds and runs the settings menu for one shopping list, such as renaming, marking every item
 * checked, deleting or leaving the list, and switching between detailed and tiles views. A caller
 * first passes the list to setShoppingList and keeps its count current with updateItemsCount;
 * getMenuItems then builds menu items from that state. The clicks open dialogs through
 * dialogManager, and a confirmed dialog starts an Rx use case whose start and end are pushed to
 * loadingRelay. On success the tracker is called; on failure showError opens an error dialog.
 * Deletion and tiles-view changes are also emitted to observers through relays.
 */
package app.listitems

import app.dialogs.ConfirmationDialogContent
import app.dialogs.DialogManager
import app.dialogs.InfoDialogContent
import app.dialogs.InputDialogContent
import app.dialog.InputPrimaryButtonBehavior
import app.dialogs.createFormDialogContentBuilder
import app.dialogs.createInputDialogBuilder
import app.dialogs.createProgressDialogContentBuilder
import app.model.color.DrawableResource
import app.model.color.ResourceDimensions
import app.ui.ColorRes
import app.ui.CommonStrings
import app.ui.DimensionResources
import app.tracking.Tracker
import app.viewmodels.ClearShoppingListItemsUseCase
import app.viewmodels.CreateShoppingListUseCase2
import app.viewmodels.DeleteShoppingListUseCase
import app.viewmodels.EnableSyncUseCase
import app.viewmodels.HasPendingSyncUseCase
import app.viewmodels.HasShoppingListsUseCase
import app.viewmodels.SetSimplifiedTilesViewUseCase
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import com.ixtafen.shoppinglist.domain.models.ShoppingListPermissions
import io.reactivex.Observable
import shoppinglist.R
import shoppinglist.toErrorContent
import shoppinglist.trackAllItemsChecked
import shoppinglist.trackListDeleted
import shoppinglist.trackListRenamed
import shoppinglist.nav.ShoppingListNavigator
import stores.tiles.ProductViewModel
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import com.jakewharton.rxrelay2.PublishRelay as c_2
import ui.menu.ActionItem
import ui.menu.TextItem
import javax.inject.Inject

class ShoppingListSettingHandler @Inject constructor(
    private val markAllShoppingListItemsAsCheckedUseCase: ClearShoppingListItemsUseCase,
    private val renameShoppingListUseCase: CreateShoppingListUseCase2,
    private val deleteShoppingListUseCase: DeleteShoppingListUseCase,
    private val getShowTilesViewUseCase: HasPendingSyncUseCase,
    private val saveShowTilesViewUseCase: SetSimplifiedTilesViewUseCase,
    private val isAwareOfTilesViewUseCase: HasShoppingListsUseCase,
    private val setAwareOfTilesViewUseCase: EnableSyncUseCase,
    private val shoppingListNavigator: ShoppingListNavigator,
    private val dialogManager: DialogManager,
    private val dimenResources: ResourceDimensions,
    private val tracker: Tracker
) : ScopedViewModel() {

    /**
     * The list the menu acts on, null until setShoppingList is called. Its only writers are
     * setShoppingList, which stores a non-null list, and updateItemsCount, which keeps it null if
     * it was null, so once set it never becomes null again.
     */
    private var shoppingList: ShoppingList? = null
    /**
     * A PublishRelay that emits true when a use case subscribes and false when it ends.
     * Subscribers only see changes made after they subscribe.
     */
    private val loadingRelay = c_2.create<Boolean>()
    /**
     * distinctUntilChanged drops repeated values, so two true values in a row reach observers as
     * one.
     */
    val loadingObservable: Observable<Boolean> = loadingRelay.hide().distinctUntilChanged()
    /**
     * A PublishRelay that emits once after a delete succeeds; observers that subscribe later do
     * not get that emission.
     */
    private val deletedRelay = c_2.create<Unit>()
    val deletedObservable = deletedRelay.hide()
    /**
     * A BehaviorRelay, so each new subscriber gets the latest view choice at once.
     */
    private val tilesViewRelay = b_2.create<Boolean>()
    val tilesViewObservable: Observable<Boolean> = tilesViewRelay.hide()

    init {
        // Seeds the relay with the stored setting so that the first subscriber gets a value before
        // any toggle.
        tilesViewRelay.accept(getShowTilesViewUseCase.execute())
    }

    private fun deleteList() {
        // Without a list there is nothing to delete, and buildDeleteDialog would fail on its
        // non-null assertions.
        shoppingList ?: return

        launch() {
            val response = dialogManager.showConfirmation(createFormDialogContentBuilder { buildDeleteDialog(this) })

            // The delete only starts when the confirmation result is true; any other answer leaves
            // the list as it is.
            if (response) {
                val subscription = deleteShoppingListUseCase.invoke()
                    .doOnSubscribe { loadingRelay.accept(true) }
                    .doFinally { loadingRelay.accept(false) }
                    .subscribe(
                        {
                            // The id is read when the delete succeeds, so it is whatever list is
                            // held at that moment.
                            tracker.trackListDeleted(shoppingList?.id)
                            deletedRelay.accept(Unit)
                        },
                        {
                            showError(it)
                        }
                    )

                subscription.addDisposable()
            }
        }
    }

    /**
     * The text depends on the sharing state and the owner permission. A shared list owned by the
     * user gets the shared-list text. A shared list owned by someone else gets the shared-with-you
     * text. An unshared list gets the default text. The confirm button depends only on ownership.
     * For example, an unshared list without OWNER permission gets the default title and body but
     * the leave button.
     */
    private fun buildDeleteDialog(content: ConfirmationDialogContent) {
        with(TextResource.factory) {
            content.setTitle(ofString(when {
                shoppingList!!.isShared && isOwnerOfList -> R.string.delete_list_shared_list_title_res
                shoppingList!!.isShared && !isOwnerOfList -> R.string.delete_list_shared_with_you_title_res
                else -> R.string.delete_list_dialog_title_res
            }, shoppingList!!.name))
            content.setBody(ofString(when {
                shoppingList!!.isShared && isOwnerOfList -> R.string.delete_list_shared_list_body_res
                shoppingList!!.isShared && !isOwnerOfList -> R.string.delete_list_shared_with_you_body_res
                else -> R.string.delete_list_dialog_body_res
            }))
            content.setConfirmButton(
                if (isOwnerOfList) {
                    ofString(R.string.delete_list_dialog_button_positive_res)
                } else {
                    ofString(R.string.leave_list_dialog_button_positive_res)
                }
            )
            content.setCancelButton(ofString(CommonStrings.cancel))
        }
    }

    private fun editShoppingList() {
        launch() {
            // The dialog's text result is the new name; a null result means no rename happens.
            val response = dialogManager.showTextInput(createInputDialogBuilder { buildEditDialog(this) })

            if (response != null) {
                renameListAsync(response)
            }
        }
    }

    private fun buildEditDialog(content: InputDialogContent) {
        with(TextResource.factory) {
            content.title = ofString(R.string.edit_list_dialog_title_res)
            // Prefills the input with the current name, or an empty text when no list is set.
            content.input = ofText(shoppingList?.name.orEmpty())
            // Passed to the dialog as the input length limit.
            content.inputMaxLength = 50
            content.inputPrimaryButtonBehavior = object : InputPrimaryButtonBehavior {
                // Checked for each input value, so the confirm button is enabled only while
                // isValidName accepts the text.
                override fun isEnabledFor(input: String) = isValidName(input)
            }
            content.confirmButton = ofString(R.string.edit_list_dialog_button_positive_res)
            content.cancelButton = ofString(CommonStrings.cancel)
        }
    }

    private fun isValidName(name: String): Boolean {
        // Rejects blank input and the unchanged name. With a current name of "Milk", the input "
        // " fails and "Milk" fails. The comparison uses the untrimmed input, so "Milk " passes.
        return name.trim().isNotEmpty() && name != shoppingList?.name
    }

    /**
     * With no list, the null permission does not equal OWNER, so the value is false.
     */
    private val isOwnerOfList
        get() = shoppingList?.permission == ShoppingListPermissions.OWNER

    private fun markAllItemsAsChecked() {
        launch() {
            val response = dialogManager.showConfirmation(createFormDialogContentBuilder { buildMarkAllDialog(this) })

            // A declined confirmation ends the coroutine before any use case runs.
            if (!response) return@launch

            val subscription = markAllShoppingListItemsAsCheckedUseCase.execute()
                .doOnSubscribe { loadingRelay.accept(true) }
                .doFinally { loadingRelay.accept(false) }
                .subscribe(
                    { tracker.trackAllItemsChecked(shoppingList?.id) },
                    { showError(it) }
                )

            subscription.addDisposable()
        }
    }

    private fun buildMarkAllDialog(content: ConfirmationDialogContent) {
        with(TextResource.factory){
            content.setTitle(ofString(R.string.deleteitems_dialog_title_res))
            content.setBody(ofString(R.string.deleteitems_dialog_body_res))
            content.setConfirmButton(ofString(R.string.deleteitems_dialog_button_positive_res))
            content.setCancelButton(ofString(CommonStrings.cancel))
        }
    }

    private fun setTilesView(showTilesView: Boolean) {
        // The info dialog is only shown when switching to tiles and the aware flag is not yet set.
        // Switching back to the detailed view never shows it.
        if (showTilesView && !isAwareOfTilesViewUseCase.execute()) {
            launchWhenActive {
                dialogManager.showMessage(createProgressDialogContentBuilder { buildTilesDialog(this) })
                // The aware flag is set after showMessage returns, so the dialog is not shown
                // again on later switches.
                setAwareOfTilesViewUseCase.execute()
            }
        }
        // The save and the relay update run at once, without waiting for the info dialog launched
        // above.
        saveShowTilesViewUseCase.setSimplifiedTilesView(showTilesView)
        tilesViewRelay.accept(showTilesView)
    }

    private fun buildTilesDialog(content: InfoDialogContent) {
        with(TextResource.factory) {
            content.setTitle(ofString(R.string.tiled_view_dialog_title_res))
            content.setBody(ofString(R.string.tiled_view_dialog_body_res))
            content.setButton(ofString(R.string.tiled_view_dialog_button_res))
        }
    }

    private fun showError(error: Throwable) {
        launchWhenActive {
            // The error is turned into dialog content by toErrorContent and shown through
            // launchWhenActive.
            dialogManager.showSimpleDialog(error.toErrorContent())
        }
    }

    /**
     * Called only from editShoppingList, with a name the input dialog returned.
     */
    private fun renameListAsync(name: String) {
        val subscription = renameShoppingListUseCase.invoke(name)
            .doOnSubscribe { loadingRelay.accept(true) }
            .doFinally { loadingRelay.accept(false) }
            .subscribe(
                {
                    tracker.trackListRenamed(shoppingList?.id)
                },
                {
                    showError(it)
                }
            )

        subscription.addDisposable()
    }

    /**
     * Builds a new list on each call. The view toggle reads the stored setting through
     * getShowTilesViewUseCase now, not from tilesViewRelay.
     */
    fun getMenuItems(): List<ActionItem> = buildList {
        with(TextResource.factory){
            add(
                ProductViewModel(
                    isTilesViewEnabled = getShowTilesViewUseCase.execute(),
                    onDetailedViewClick = { setTilesView(false) },
                    onTilesViewClick = { setTilesView(true) }
                )
            )

            // The elvis operator binds tighter than the comparison, so this reads as (itemsCount
            // ?: 0) > 0. With no list or a count of 0 the item is left out; with a count of 3 it
            // is added.
            if (shoppingList?.itemsCount ?: 0 > 0) {
                add(
                    TextItem(
                        title = ofString(R.string.mark_as_all_checked_menu_action_res),
                        textAppearance = ColorRes.text_appearance_menu_item,
                        paddingVertical = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_vertical),
                        paddingHorizontal = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_horizontal),
                        imageStart = DrawableResource.factory.fromResId(R.drawable.ic_mark_all_checked),
                        onClick = { markAllItemsAsChecked() }
                    )
                )
            }

            // Owners can edit, share and delete the list; other members can only leave it.
            if (isOwnerOfList) {
                // Opens the rename dialog, which is prefilled with the current name.
                add(
                    TextItem(
                        title = ofString(R.string.edit_list_menu_action_res),
                        textAppearance = ColorRes.text_appearance_menu_item,
                        paddingVertical = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_vertical),
                        paddingHorizontal = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_horizontal),
                        imageStart = DrawableResource.factory.fromResId(R.drawable.ic_edit_list),
                        onClick = { editShoppingList() }
                    )
                )
                // Only calls shoppingListNavigator.openOnboarding(), with no dialog or use case.
                add(
                    TextItem(
                        title = ofString(R.string.manage_sharing_menu_action_res),
                        textAppearance = ColorRes.text_appearance_menu_item,
                        paddingVertical = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_vertical),
                        paddingHorizontal = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_horizontal),
                        imageStart = DrawableResource.factory.fromResId(R.drawable.ic_manage_sharing),
                        onClick = { shoppingListNavigator.openOnboarding() }
                    )
                )
                // The text and icon both use color_destructive to set this entry apart from the
                // others.
                add(
                    TextItem(
                        title = ofString(R.string.delete_list_menu_action_res),
                        textAppearance = ColorRes.text_appearance_menu_item,
                        textColor = ColorRes.color_destructive,
                        paddingVertical = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_vertical),
                        paddingHorizontal = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_horizontal),
                        imageStart = DrawableResource.factory.fromResId(R.drawable.ic_delete_list),
                        imageTint = ColorResource.factory.fromResId(ColorRes.color_destructive),
                        onClick = { deleteList() }
                    )
                )
            } else {
                // Leaving uses the same deleteList path as deleting. The dialog text and button
                // change through isOwnerOfList. With no list set, isOwnerOfList is false, so this
                // entry is shown, and deleteList returns at once when it is clicked.
                add(
                    TextItem(
                        title = ofString(R.string.quit_list_menu_action_res),
                        textAppearance = ColorRes.text_appearance_menu_item,
                        paddingVertical = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_vertical),
                        paddingHorizontal = dimenResources.getDimensionPixelSize2(DimensionResources.menu_item_padding_horizontal),
                        imageStart = DrawableResource.factory.fromResId(R.drawable.ic_leave_list),
                        onClick = { deleteList() }
                    )
                )
            }
        }
    }

    /**
     * Replaces the held list; menus built after this call reflect its permission, sharing state
     * and item count.
     */
    fun setShoppingList(shoppingList: ShoppingList) {
        this.shoppingList = shoppingList
    }

    fun updateItemsCount(count: Int) {
        // Updates only the count on a copy of the held list. When no list is set, the value stays
        // null.
        shoppingList = shoppingList?.copy(itemsCount = count)
    }
}
