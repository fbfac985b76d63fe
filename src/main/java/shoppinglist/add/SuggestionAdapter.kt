/*
 * Picks a row layout from the item's class, using a text binding for placeholders and a card
 * binding for suggestions. Both layouts get the same binding variable id.
 */
package shoppinglist.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.databinding2.CardBaseBinding
import app.ui.databinding2.TextItemBinding
import listadapter.BaseListAdapter
import shoppinglist.StateConfig

class SuggestionAdapter : BaseListAdapter<ShoppingListItem, ViewDataBinding>() {

    override val bindingVariableId: Int = StateConfig.viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // A view type other than the two constants throws, so these values must stay in step with
        // getItemViewType.
        return when (viewType) {
            LAYOUT_TYPE_TEXT -> TextItemBinding.inflate(inflater, parent, false)
            LAYOUT_TYPE_CARD -> CardBaseBinding.inflate(inflater, parent, false)
            else -> throw UnsupportedOperationException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PlaceholderItem -> LAYOUT_TYPE_TEXT
            is SuggestionItem -> LAYOUT_TYPE_CARD
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }

    companion object {

        private const val LAYOUT_TYPE_TEXT = 1
        private const val LAYOUT_TYPE_CARD = 2

        /**
         * Static factory that Java and binding code can call without going through Companion.
         */
        @JvmStatic fun create(): SuggestionAdapter = SuggestionAdapter()
    }
}
