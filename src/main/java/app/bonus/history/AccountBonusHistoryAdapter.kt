/*
 * Turns a bonus history list of mixed rows into data-bound views. getItemViewType maps each row's
 * class to a number, createBinding inflates the layout for that number, and onCreateViewHolder
 * picks which binding variable the row is set on. Statement rows, month headers, the progress card
 * and the empty placeholder each get their own layout. Any other row class throws, so adding a row
 * kind means changing all three methods together.
 */
package app.bonus.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bonus.databinding.ProgressCardBaseBinding
import app.months.DateHeaderItem
import app.months.EmptyListItem
import app.statements.StatementListItem
import app.ui.binding2.BubbleLoadBinding
import app.ui.binding2.LinearLayoutBinding
import app.screen.BindingVariables
import app.statements.BindingIds
import listadapter.BindingViewHolder
import listadapter.BaseListAdapter
import listadapter.DiffItem
import ui.binding.DetailCardBinding

class AccountBonusHistoryAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    companion object {

        @JvmStatic
        fun newInstance() = AccountBonusHistoryAdapter()
    }

    // The statement and progress cards read their row as viewModel, the month headers as data.
    override val bindingVariableId = BindingIds.viewModel

    /**
     * Type 1, the month headers, is the only type given its own holder and is bound through
     * BindingVariables.DATA; every other type goes through the base holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != 1) super.onCreateViewHolder(parent, viewType)
        else BindingViewHolder<DiffItem, ViewDataBinding>(createBinding(LayoutInflater.from(parent.context), parent, viewType), BindingVariables.DATA)

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // These numbers must match the ones getItemViewType returns; a type returned there but
        // missing here ends in the exception below.
        return if (viewType == 0) {
            DetailCardBinding.inflate(inflater, parent, false)
        } else if (viewType == 1) {
            LinearLayoutBinding.inflate(inflater, parent, false)
        } else if (viewType == 2) {
            ProgressCardBaseBinding.inflate(inflater, parent, false)
        } else if (viewType == Int.MAX_VALUE) {
            BubbleLoadBinding.inflate(inflater, parent, false)
        } else {
            throw UnsupportedOperationException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is StatementListItem -> 0
            item is DateHeaderItem -> 1
            item is BonusProgressItem -> 2
            item is EmptyListItem -> Int.MAX_VALUE
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }
}
