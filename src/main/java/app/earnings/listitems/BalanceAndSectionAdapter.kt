/*
 * Adapts a mixed list of BalanceItem and SectionItem rows for display. getItemViewType turns each
 * item's class into a view type number, and createBinding inflates the binding for that number, so
 * the two methods must keep the same 0/1 pairing. Any other DiffItem type throws.
 */
package app.earnings.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bonus.BR
import app.bonus.databinding.MoneyTextItemBinding
import app.bonus.databinding.TitleBaseBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class BalanceAndSectionAdapter constructor() : BaseListAdapter<DiffItem, ViewDataBinding>() {

    /**
     * Id of the layout variable that each item is bound to (both rows read it as viewModel).
     */
    override val bindingVariableId: Int = BR.viewModel

    /**
     * For items [BalanceItem, SectionItem, SectionItem] this yields view types 0, 1, 1.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is BalanceItem -> 0
        is SectionItem -> 1
        else -> throw IllegalArgumentException("Invalid view model type")
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            0 -> MoneyTextItemBinding.inflate(inflater, parent, false)
            1 -> TitleBaseBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    companion object {
        @JvmStatic
        fun create() = BalanceAndSectionAdapter()
    }
}
