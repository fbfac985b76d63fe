/*
 * List adapter that inflates the same InputBinding layout for every row, whatever the view type,
 * and hands the base adapter the viewModel binding variable id.
 */
package deeplink

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.InputBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class DeeplinkAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    /**
     * Id of the layout's viewModel variable, given to the base adapter.
     */
    override val bindingVariableId: Int = app.sandbox.di.BindingIds.viewModel

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): InputBinding {
        // With attachToParent set to false, the row view is not added to parent here.
        return InputBinding.inflate(layoutInflater, parent, false)
    }

    companion object {

        /**
         * JvmStatic lets Java callers use DeeplinkAdapter.create() directly.
         */
        @JvmStatic
        fun create(): DeeplinkAdapter {
            return DeeplinkAdapter()
        }
    }
}
