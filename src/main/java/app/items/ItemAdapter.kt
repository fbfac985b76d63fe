/*
 * Shows the four row models through data binding. getItemViewType maps each item class to a number
 * and createBinding maps that number to a layout, so the two must change together.
 */
package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bindings.ActionItemBinding
import app.bindings.PriceDetailBinding
import app.bindings.PriceItemBinding
import app.bindings.TextOnlyBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class ItemAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId = 327

    /**
     * Inflating with attachToParent false leaves adding the view to the list.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> PriceItemBinding.inflate(inflater, parent, false)
        1 -> ActionItemBinding.inflate(inflater, parent, false)
        2 -> PriceDetailBinding.inflate(inflater, parent, false)
        3 -> TextOnlyBinding.inflate(inflater, parent, false)
        else -> throw UnsupportedOperationException("Invalid view type")
    }

    /**
     * YearItem is 0, BreakdownItem 1, CashEarningsItem 2 and NoteItem 3; any other DiffItem,
     * ProgressItem included, throws.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is YearItem -> 0
        is BreakdownItem -> 1
        is CashEarningsItem -> 2
        is NoteItem -> 3
        else -> throw UnsupportedOperationException("Invalid view model type")
    }

    companion object {
        @JvmStatic
        fun newInstance() = ItemAdapter()
    }
}
