package fenvetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DialogButtonsBinding
import app.sandbox.di.BR
import listadapter.BaseListAdapter
import listadapter.DiffItem

/**
 * The hint sandbox's list: one hint_list_item row a [Presenter], bound under the viewModel variable.
 */
class HintAdapters : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BR.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        DialogButtonsBinding.inflate(inflater, parent, false)

    companion object {
        @JvmStatic
        fun newInstance() = HintAdapters()
    }
}
