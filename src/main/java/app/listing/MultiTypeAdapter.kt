/*
 * Base list adapter that maps each row model to a view type and inflates the matching binding,
 * setting the model as the viewModel variable. TextItem maps to type 0 with a title binding,
 * ChainItem to type 1 with a chain-select binding, and CampaignItem to type 2, whose binding each
 * subclass supplies.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding as n_2
import app.coupon.BindingVariables
import app.months.TextItem
import app.ui.binding.ChainSelectBinding
import app.ui.binding2.TitleBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

abstract class MultiTypeAdapter :
    BaseListAdapter<DiffItem, n_2>() {

    override val bindingVariableId: Int = BindingVariables.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        when (viewType) {
            0 -> TitleBinding.inflate(inflater, parent, false)
            1 -> ChainSelectBinding.inflate(inflater, parent, false)
            2 -> inflateSpecialBinding(inflater, parent)
            else -> throw UnsupportedOperationException("Invalid view type '$viewType'")
        }

    /**
     * Any other model type throws, and the message reports the position rather than the type.
     */
    override fun getItemViewType(position: Int): Int = when (val viewModel = getItem(position)) {
        is TextItem -> 0
        is ChainItem -> 1
        is CampaignItem<*> -> 2
        else -> throw UnsupportedOperationException("Invalid view model type '$position'")
    }

    abstract fun inflateSpecialBinding(inflater: LayoutInflater, parent: ViewGroup): n_2

    companion object
}
