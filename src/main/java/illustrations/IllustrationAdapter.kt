/*
 * Supplies a list adapter that inflates each row as an ItemImageTextBinding and reports
 * BindingIds.viewModel as its binding variable id.
 */
package illustrations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ItemImageTextBinding
import app.sandbox.di.BindingIds
import kotlin.jvm.JvmStatic
import listadapter.BaseListAdapter
import listadapter.DiffItem

class IllustrationAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BindingIds.viewModel

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemImageTextBinding =
        ItemImageTextBinding.inflate(inflater, parent, false)

    companion object {
        // Lets Java call IllustrationAdapter.newInstance() without going through Companion.
        @JvmStatic
        fun newInstance() = IllustrationAdapter()
    }
}
