/*
 * Adapter for the outer list of sections, where every row is a SectionViewModel bound to an
 * ItemListBinding layout through the viewModel variable.
 */
package newsfeed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.coupon.BindingVariables
import app.ui.binding.ItemListBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

internal class SectionAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    companion object {
        @JvmStatic
        fun create(): SectionAdapter {
            return SectionAdapter()
        }
    }

    override val bindingVariableId: Int = BindingVariables.viewModel

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemListBinding = when (viewType) {
        0 -> ItemListBinding.inflate(inflater, parent, false)
        else -> throw UnsupportedOperationException("Invalid view type")
    }

    /**
     * Only SectionViewModel items are accepted and anything else throws; createBinding likewise
     * rejects every view type other than 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SectionViewModel -> 0
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }
}
