/*
 * Maps each list entry to a data-bound row layout for a bonus statement screen. getItemViewType
 * turns the entry's class into a code, createBinding inflates the layout for that code, and
 * onCreateViewHolder chooses the holder. Codes 1 and 2 get a holder that binds the row under
 * BindingVariables.DATA. Codes 0 and Int.MAX_VALUE go through the base class path.
 */
package bonus.statement.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.generated.BR
import app.screen.BindingVariables
import app.months.CollapsibleItem
import app.months.EmptyListItem
import app.months.TextItem
import app.statements.StatementListItem
import app.ui.binding2.ActionItemBinding
import app.ui.binding2.BubbleLoadBinding
import app.ui.binding2.TitleBinding
import listadapter.BaseListAdapter
import listadapter.BindingViewHolder
import listadapter.DiffItem
import ui.binding.DetailCardBinding

@Suppress("MaxLineLength")
class BonusStatementAdapter :
    BaseListAdapter<DiffItem, ViewDataBinding>() {


    /**
     * The base class uses this variable id. Rows of type 1 and 2 don't, because onCreateViewHolder
     * builds their holders itself.
     */
    override val bindingVariableId: Int
        get() = BR.viewModel

    // The section toggle and the text rows read their row as data.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != 1 && viewType != 2) super.onCreateViewHolder(parent, viewType)
        else BindingViewHolder<DiffItem, ViewDataBinding>(createBinding(LayoutInflater.from(parent.context), parent, viewType), BindingVariables.DATA)

    /**
     * The codes here must match those returned by getItemViewType. An entry class with no code
     * there fails before it reaches this method.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            0 -> DetailCardBinding.inflate(inflater, parent, false)
            1 -> ActionItemBinding.inflate(inflater, parent, false)
            2 -> TitleBinding.inflate(inflater, parent, false)
            Int.MAX_VALUE -> BubbleLoadBinding.inflate(inflater, parent, false)
            else -> throw UnsupportedOperationException("Invalid view type")
        }
    }

    /**
     * StatementListItem gives 0, CollapsibleItem 1, TextItem 2 and EmptyListItem Int.MAX_VALUE;
     * any other entry throws. For example, a TextItem at some position gives code 2 and is
     * inflated as TitleBinding.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {

            is StatementListItem -> 0

            is CollapsibleItem -> 1

            is TextItem -> 2

            is EmptyListItem -> Int.MAX_VALUE

            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }

    companion object {
        @JvmStatic
        fun create(): BonusStatementAdapter {
            return BonusStatementAdapter()
        }
    }
}
