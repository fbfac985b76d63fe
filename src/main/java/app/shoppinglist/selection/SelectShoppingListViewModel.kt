/*
 * Holds the picker's rows, keeps at most one selected, and reports the choice through the listener
 * the dialog sets. loadLists must run first, because items start empty.
 */
package app.shoppinglist.selection

import androidx.databinding.Bindable
import app.observable.bindable
import app.shoppinglist.overview.ShoppingListItemsViewModel
import com.ixtafen.core.arch.mvvm.ObservableViewModel
import com.ixtafen.shoppinglist.domain.models.ShoppingList
import shoppinglist.BR

class SelectShoppingListViewModel : ObservableViewModel() {
    var listener: SelectShoppingListListener? = null
    @get:Bindable
    var items: List<ShoppingListItemsViewModel> by bindable(emptyList(), BR.items)
        private set

    private fun onItemClicked(item: ShoppingList) {
        // Single choice: with ids 1, 2, 3 and 2 selected, clicking 3 yields false, false, true,
        // and reassigning items notifies the binding.
        items = items.map { it.copy(isSelected = it.id == item.id) }
    }

    fun loadLists(list: List<ShoppingList>, activeListId: Long) {
        // Newest lists come first, and the row whose id equals activeListId starts selected.
        items = list.sortedByDescending(ShoppingList::createdDate).map { shoppingList ->
            ShoppingListItemsViewModel(
                shoppingList = shoppingList,
                isSelected = shoppingList.id == activeListId,
                onItemChecked = ::onItemClicked
            )
        }
    }

    private fun findSelectedList(): ShoppingList? {
        return items.firstOrNull { it.isSelected }?.shoppingList
    }

    /**
     * If activeListId matched no row and nothing was clicked, nothing is reported and the dialog
     * stays open.
     */
    fun confirmSelection() {
        findSelectedList()?.also { listener?.onShoppingListSelected(it) }
    }

    fun cancel() {
        listener?.onDismissed()
    }
}
