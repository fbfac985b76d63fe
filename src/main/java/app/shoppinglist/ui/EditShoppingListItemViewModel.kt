/*
 * Edits one shopping-list item. onActive copies the item's name into productName on the first
 * activation only. It then loads categories in a coroutine, and units and quantities through Rx
 * singles observed on the main thread. Each loaded list becomes bindable row models, with a
 * selected position found by matching the item's current value. The three private lists back the
 * selected* helpers, which turn positions back into the category id, unit name and quantity.
 * onSaveClick sends those, and itemProvider hands them to the base class. Saving sets inProgress
 * around the call and closes the screen on success, and deleting sets a flag and closes as well.
 */
package app.shoppinglist.ui

import androidx.databinding.Bindable
import app.amount.BaseShoppingListItemActionsViewModel
import app.dialogs.DialogManager
import app.listitems.EditAmountItem
import app.observable.bindable
import app.observable.bindableList
import app.result.getOrThrow
import app.viewmodels.ConvertItemDraftsUseCase
import app.viewmodels.DeleteShoppingListItemUseCase
import app.viewmodels.EditShoppingListItemUseCase
import app.viewmodels.GetAllCategoriesUseCase
import app.viewmodels.GetShoppingListCategoriesUseCase
import app.viewmodels.GetShoppingListsUseCase
import app.viewmodels.RefreshShoppingListItemsUseCase
import app.viewmodels.ToggleShoppingListItemUseCase
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import shoppinglist.BR
import shoppinglist.model.ShoppingListCategory
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListQuantity
import shoppinglist.model.ShoppingListUnit
import shoppinglist.nav.ShoppingListNavigator
import shoppinglist.toErrorContent

/**
 * The edit-item screen (ShoppingListEditItemFragment): one item's name, category, unit, quantity and
 * amount, saved with the item's PUT; the item's offer label shows above and keeps unit and quantity
 * as the offer sets them. The included actions (amount, delete) come from the base.
 */
class EditShoppingListItemViewModel @Inject constructor(
    addShoppingListItems: ConvertItemDraftsUseCase,
    amountManager: EditAmountItem,
    deleteItem: DeleteShoppingListItemUseCase,
    private val dialogManager: DialogManager,
    markShoppingListItemAsUnchecked: ToggleShoppingListItemUseCase,
    syncShoppingListOfferItems: RefreshShoppingListItemsUseCase,
    private val editShoppingListItemUseCase: EditShoppingListItemUseCase,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getUnitsUseCase: GetShoppingListCategoriesUseCase,
    private val getQuantitiesUseCase: GetShoppingListsUseCase,
    private val shoppingListNavigator: ShoppingListNavigator,
) : BaseShoppingListItemActionsViewModel(
    addShoppingListItems, amountManager, deleteItem, dialogManager, markShoppingListItemAsUnchecked,
    syncShoppingListOfferItems,
) {

    /** The item being edited (set by the screen from its arguments). */
    lateinit var item: EditShoppingListItem

    /** The list the item is on. */
    var itemId: Long = -1L

    /**
     * Set from outside this class; offerLabelVisible, and through it closeScreen, branch only on
     * whether it is null.
     */
    var offerLabel: OfferLabel? = null

    /**
     * These three lists are empty until onActive's loads finish, so the selected* helpers return
     * null before then, whatever the positions hold.
     */
    private var categories: List<ShoppingListCategory> = emptyList()
    private var units: List<ShoppingListUnit> = emptyList()
    private var quantities: List<ShoppingListQuantity> = emptyList()
    /**
     * Set by onItemDeleted, so isItemDeleted turns true at once, before item itself reports the
     * deletion.
     */
    private var deleted = false
    /**
     * Keeps a later onActive from overwriting a name the user has already edited with item.name.
     */
    private var started = false

    override val id: Long get() = item.id

    /**
     * bindableList notifies both ids, because saveEnabled is derived from this value and must
     * refresh with it.
     */
    @get:Bindable
    var productName: String by bindableList("", BR.productName, BR.saveEnabled)

    @get:Bindable
    var categoriesItems: List<CategoryItemModel> by bindable(emptyList(), BR.categoriesItems)
        private set

    @get:Bindable
    var selectedCategoryPosition: Int by bindable(0, BR.selectedCategoryPosition)

    @get:Bindable
    var unitItems: List<ListItemModel> by bindable(emptyList(), BR.unitItems)
        private set

    @get:Bindable
    var selectedUnitPosition: Int by bindable(0, BR.selectedUnitPosition)

    @get:Bindable
    var quantityItems: List<PriceItemModel> by bindable(emptyList(), BR.quantityItems)
        private set

    @get:Bindable
    var selectedQuantityPosition: Int by bindable(0, BR.selectedQuantityPosition)

    @get:Bindable
    var inProgress: Boolean by bindable(false, BR.inProgress)
        private set

    /** The selected category's image (its imageUrl). */
    @get:Bindable
    val selectedCategoryName: String?
        get() = categories.getOrNull(selectedCategoryPosition)?.imageUrl

    /** Unit and quantity are the item's own only while no offer sets them. */
    @get:Bindable
    val noOffer: Boolean
        get() = !item.hasOffer

    @get:Bindable
    val offerLabelVisible: Boolean
        get() = offerLabel != null

    @get:Bindable
    val dateText: TextResource
        get() = TextResource.getEmpty()

    /** A name is needed to save. */
    @get:Bindable
    val saveEnabled: Boolean
        get() = productName.isNotBlank()

    /**
     * Rebuilt on each call from the current fields, so the base class's actions see unsaved edits;
     * a blank unit and unloaded lists come through as null.
     */
    override val itemProvider: () -> ShoppingListCreateItem? = {
        ShoppingListCreateItem(
            productName, amount, selectedUnitName(), selectedQuantity(), selectedCategoryId(), null, null, null,
        )
    }

    override val isItemChecked: Boolean get() = item.isChecked

    /**
     * True if either this screen deleted the item or the item was already marked deleted.
     */
    override val isItemDeleted: Boolean get() = deleted || item.isDeleted

    override fun setLoading(loading: Boolean) {
        inProgress = loading
    }

    override fun onItemDeleted() {
        deleted = true
        shoppingListNavigator.close()
    }

    override fun onActive() {
        super.onActive()
        if (!started) productName = item.name
        started = true
        // On the first activation categories is empty, so the stored category is matched; later
        // activations keep the user's choice. Example: the item has category 7, the user picks 9,
        // the screen goes inactive and active again, and 9 is reselected after the reload.
        val categoryId = if (categories.isEmpty()) item.categoryId else selectedCategoryId()
        launchOnInactive {
            try {
                categories = getAllCategoriesUseCase.execute().getOrThrow()
                categoriesItems = categories.map { CategoryItemModel(it) }
                // indexOfFirst returns -1 when no category matches or the id is null;
                // coerceAtLeast(0) then selects the first category.
                selectedCategoryPosition = categories.indexOfFirst { it.id == categoryId }.coerceAtLeast(0)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally; only real failures
                // reach the dialog.
                if (e is kotlinx.coroutines.CancellationException) throw e
                dialogManager.showSimpleDialog(e.toErrorContent())
            }
        }
        // A leading entry with an empty name is prepended, so "no unit" sits at position 0; an
        // item whose unitName is null matches it through orEmpty, and selectedUnitName maps it
        // back to null.
        addDisposable(
            getUnitsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::showError, onSuccess = { loaded ->
                    units = listOf(ShoppingListUnit("", 0)) + loaded
                    unitItems = units.map { ListItemModel(it, noOffer) }
                    selectedUnitPosition = units.indexOfFirst { it.name == item.unitName.orEmpty() }.coerceAtLeast(0)
                })
        )
        // A leading placeholder entry is prepended, so position 0 exists when item.quantity
        // matches none of the loaded values.
        addDisposable(
            getQuantitiesUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::showError, onSuccess = { loaded ->
                    quantities = listOf(ShoppingListQuantity(0, null)) + loaded
                    quantityItems = quantities.map { PriceItemModel(it, noOffer) }
                    selectedQuantityPosition = quantities.indexOfFirst { it.value == item.quantity }.coerceAtLeast(0)
                })
        )
    }

    /** Saves the item as edited and closes the screen; a refused save shows the error and stays. */
    fun onSaveClick() {
        launchOnInactive {
            setLoading(true)
            try {
                // The name is trimmed, and the stored category is used when no category is
                // selected or loaded. getOrThrow turns a failed result into the exception caught
                // below, so close runs only after a successful save.
                editShoppingListItemUseCase(
                    item.id, productName.trim(), selectedCategoryId() ?: item.categoryId, selectedUnitName(),
                    selectedQuantity(), amount,
                ).getOrThrow()
                shoppingListNavigator.close()
            } catch (e: Throwable) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                dialogManager.showSimpleDialog(e.toErrorContent())
            } finally {
                // Runs on success, failure and cancellation alike, so the progress state is never
                // left on.
                setLoading(false)
            }
        }
    }

    /**
     * The toolbar's close. The screen shows Save only for an item with an offer; an item without one keeps
     * its changes as the screen closes, unless its name is blank.
     */
    fun closeScreen() {
        // Example: with no offer label and the name "Milk", this saves and closes on success. A
        // blank name or a shown offer label closes at once without saving.
        if (!offerLabelVisible && saveEnabled) onSaveClick() else shoppingListNavigator.close()
    }

    /**
     * Rx load errors go through the same dialog path as the coroutine failures, started with
     * launchOnInactive.
     */
    private fun showError(throwable: Throwable) {
        launchOnInactive { dialogManager.showSimpleDialog(throwable.toErrorContent()) }
    }

    private fun selectedCategoryId(): Long? = categories.getOrNull(selectedCategoryPosition)?.id

    /**
     * The leading empty-named unit becomes null, as does an unloaded list or an out-of-range
     * position.
     */
    private fun selectedUnitName(): String? = units.getOrNull(selectedUnitPosition)?.name?.takeIf { it.isNotEmpty() }

    private fun selectedQuantity(): Float? = quantities.getOrNull(selectedQuantityPosition)?.value
}
