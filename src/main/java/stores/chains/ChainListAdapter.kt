package stores.chains

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem
import app.storefinder.BindingFields as BindingIds
import app.databinding.ChainItemBinding
import stores.databinding.ChainItemBinding as ChainTabBinding

class ChainListAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {
    override val bindingVariableId = BindingIds.item

    /**
     * The offers overview's chain tabs (this package's ChainItem) are inflated as the stores module's tab;
     * the chain rows of the store finder and stamp cards (app.listing.ChainItem) as ChainItemBinding.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ChainItem) 1 else 0

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        if (viewType == 1) ChainTabBinding.inflate(inflater, parent, false) else ChainItemBinding.inflate(inflater, parent, false)

    companion object {
        // Lets Java callers use ChainListAdapter.create() without Companion.
        @JvmStatic
        fun create() = ChainListAdapter()
    }
}
