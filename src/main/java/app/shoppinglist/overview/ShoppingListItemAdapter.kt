/*
 * Supplies the overview list rows: each ShoppingListItemsViewModel is bound into a radio-option
 * layout through the viewModel binding variable.
 */
package app.shoppinglist.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.databinding2.RadioOptionBinding
import listadapter.BaseListAdapter
import shoppinglist.BR

class ShoppingListItemAdapter : BaseListAdapter<ShoppingListItemsViewModel, RadioOptionBinding>() {

    override val bindingVariableId = BR.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RadioOptionBinding {
        // Passing false leaves attaching the row to the list itself.
        return RadioOptionBinding.inflate(inflater, parent, false)
    }

    companion object Factory {
        @JvmStatic
        fun create(): ShoppingListItemAdapter {
            return ShoppingListItemAdapter()
        }
    }
}
