package stores.chains

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem
import app.storefinder.BindingFields as BindingIds
import stores.databinding.ChainItemBinding

class ChainListAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {
    override val bindingVariableId = BindingIds.item

    /**
     * viewType is ignored; every item, whatever its DiffItem type, is inflated as
     * ChainItemBinding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding = ChainItemBinding.inflate(inflater, parent, false)

    companion object {
        // Lets Java callers use ChainListAdapter.create() without Companion.
        @JvmStatic
        fun create() = ChainListAdapter()
    }
}
