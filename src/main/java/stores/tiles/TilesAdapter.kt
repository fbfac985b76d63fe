/*
 * Menu adapter that adds a header row for ProductViewModel items: such items get view type 8 and a
 * HeaderBinding, while every other position falls back to MenuAdapter's view types and bindings.
 */
package stores.tiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.databinding2.HeaderBinding
import ui.binding.ViewTypes
import ui.menu.MenuAdapter

open class TilesAdapter : MenuAdapter() {

    override val bindingVariableId get() = ViewTypes.item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding = when (viewType) {
        VIEW_SWITCH_TYPE -> HeaderBinding.inflate(inflater, parent, false)
        else -> super.createBinding(inflater, parent, viewType)
    }

    /**
     * This check and createBinding must stay in step, because 8 is the only type inflated as
     * HeaderBinding here.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ProductViewModel) VIEW_SWITCH_TYPE else super.getItemViewType(position)

    companion object {
        // View type of the item that switches between tiles and detailed view
        private const val VIEW_SWITCH_TYPE = 8
    }
}
