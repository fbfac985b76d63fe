/*
 * Adapts a list whose items are all LinkItem rows. getItemViewType gives every LinkItem view type
 * 0, and createBinding inflates ImageTextBaseBinding for that type.
 */
package app.earnings.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bonus.BR
import app.bonus.databinding.ImageTextBaseBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class LinkItemAdapter constructor() : BaseListAdapter<DiffItem, ViewDataBinding>() {

    /**
     * Id of the layout variable that each item is bound to.
     */
    override val bindingVariableId = BR.item

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is LinkItem -> 0
        else -> throw IllegalArgumentException("Invalid view model type")
    }

    /**
     * Passing false leaves attaching the view to the parent to the caller. Any type other than 0
     * throws, and getItemViewType never returns another type without throwing first.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> ImageTextBaseBinding.inflate(inflater, parent, false)
        else -> throw IllegalArgumentException("Invalid view type")
    }

    companion object {
        @JvmStatic
        fun create() = LinkItemAdapter()
    }
}
