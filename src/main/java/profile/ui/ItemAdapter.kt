/*
 * Adapter for a mixed list of LabelTextItem and DividerItem rows. getItemViewType maps each item's
 * class to a view type number, and createBinding inflates the binding for that number, so the two
 * when-blocks must stay in step.
 */
package profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.statements.BindingIds
import listadapter.BaseListAdapter
import listadapter.DiffItem
import ui.binding.TextPairBinding
import ui.binding.ViewBindingBase

class ItemAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BindingIds.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        when (viewType) {
            // View type 0 is what getItemViewType returns for a LabelTextItem.
            0 -> TextPairBinding.inflate(inflater, parent, false)
            1 -> ViewBindingBase.inflate(inflater, parent, false)
            else -> throw UnsupportedOperationException("Invalid view type")
        }

    /**
     * Any other DiffItem throws here, so only these two item classes may be put in the list.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is LabelTextItem -> 0
            is DividerItem -> 1
            else -> throw UnsupportedOperationException("Invalid view model type")
        }

    companion object {
        @JvmStatic
        fun create(): ItemAdapter {
            return ItemAdapter()
        }
    }
}
