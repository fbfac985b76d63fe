/*
 * Feeds DiffItem rows to a data-binding list adapter. getItemViewType maps each row class to a
 * number, and createBinding inflates the layout binding for that number. The two when tables must
 * stay in step: an ActionItem, for example, becomes 4 and inflates SectionBinding.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding3.BannerBinding
import app.binding3.ChainCardBinding
import app.binding3.ChainDetailBaseBinding
import app.binding3.ImageCardBinding
import app.binding3.ItemBaseBinding
import app.binding3.ListItemBinding
import app.binding3.ProductBaseBinding
import app.binding3.SectionBinding
import app.feed.logging.BR
import listadapter.BaseListAdapter
import listadapter.DiffItem

open class ItemViewAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    /**
     * Each layout receives its DiffItem through its binding variable viewModel.
     */
    override val bindingVariableId: Int = BR.viewModel

    /**
     * Inflates without attaching to the parent, as list rows require; any number outside 0 to 7
     * throws IllegalArgumentException.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding = when (viewType) {
        0 -> ItemBaseBinding.inflate(inflater, parent, false)
        1 -> BannerBinding.inflate(inflater, parent, false)
        2 -> ProductBaseBinding.inflate(inflater, parent, false)
        3 -> ChainCardBinding.inflate(inflater, parent, false)
        4 -> SectionBinding.inflate(inflater, parent, false)
        5 -> ListItemBinding.inflate(inflater, parent, false)
        6 -> ChainDetailBaseBinding.inflate(inflater, parent, false)
        7 -> ImageCardBinding.inflate(inflater, parent, false)
        else -> throw IllegalArgumentException("Invalid view model type")
    }

    /**
     * Checks run top to bottom, so a subclass of the open ChainButtonItem also maps to 3; a row of
     * any other class throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ButtonCardItem -> 0
        is ButtonItem -> 1
        is LinkCardItem -> 2
        is ChainButtonItem -> 3
        is ActionItem -> 4
        is ChainDetailItem -> 5
        is ChainActionItem -> 6
        is ChainItem -> 7
        else -> throw IllegalArgumentException("Invalid view type")
    }

    companion object {
    }
}
