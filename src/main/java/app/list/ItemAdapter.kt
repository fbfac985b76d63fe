/*
 * Shows a mixed list of ResourceItemModel and ItemModel rows, each bound through the same binding
 * variable. getItemViewType maps an item's class to view type 0 or 1, and createBinding inflates
 * the layout for that number, so the two when blocks must change together.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.binding2.ContentCardBinding
import app.ui.binding2.CounterBinding
import app.screen.BindingVariables
import listadapter.BaseListAdapter
import listadapter.DiffItem

open class ItemAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BindingVariables.item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            0 -> ContentCardBinding.inflate(inflater, parent, false)
            1 -> CounterBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Invalid view model type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other DiffItem in the list throws here, before createBinding is ever reached.
        return when (getItem(position)) {
            is ResourceItemModel -> 0
            is ItemModel -> 1
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    companion object {
        @JvmStatic
        fun create(): ItemAdapter {
            return ItemAdapter()
        }
    }
}
