/*
 * Shows a list of DiffItem rows, each through a two-input data-binding layout bound under the
 * viewModel variable id.
 */
package sandbox.logging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.TwoInputBinding
import app.sandbox.di.BindingIds
import listadapter.BaseListAdapter
import listadapter.DiffItem

class SandboxParameterAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BindingIds.viewModel

    /**
     * Every view type gets the same layout, inflated unattached so that the list attaches it
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): TwoInputBinding {
        return TwoInputBinding.inflate(inflater, parent, false)
    }

    companion object {

        @JvmStatic
        fun create(): SandboxParameterAdapter {
            return SandboxParameterAdapter()
        }
    }

}
