/*
 * Turns a list of WeldeTorItemViewModel items into data-bound rows that use one of two layouts.
 * getItemViewType picks a type for each item and createBinding inflates the binding for that type,
 * so both when expressions must agree on the numbers 0 and 1. bindingVariableId hands the base
 * class the id from BindingVariables.viewModel.
 */
package app.tellenia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.binding3.CardItemBinding
import app.ui.binding3.ChainImageItemBinding
import listadapter.BaseListAdapter
import tellenia.ui.BindingVariables

class TelleNiaAdapter : BaseListAdapter<WeldeTorItemViewModel, ViewDataBinding>() {

    private val layoutRes = BindingVariables.viewModel
    override val bindingVariableId: Int = layoutRes

    /**
     * With false as the last argument, the inflated root is not attached to parent here. Any view
     * type other than 0 or 1 throws.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when(viewType) {
            0 -> CardItemBinding.inflate(inflater, parent, false)
            1 -> ChainImageItemBinding.inflate(inflater, parent, false)
            else -> throw UnsupportedOperationException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item throws; WeldeTorChainItemViewModel gives type 0, and every other item gives
        // type 1.
        return when (val item: WeldeTorItemViewModel? = getItem(position)) {
            is WeldeTorChainItemViewModel -> 0
            null -> throw UnsupportedOperationException("Invalid view model type")
            else -> 1
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() : TelleNiaAdapter = TelleNiaAdapter()
    }
}
