/*
 * Inflates the same feature-status item layout for every row, whatever the view type, and wraps it
 * in a view holder typed to MockFeatureViewModel. The holder also receives the view-model binding
 * variable id, which the base holder uses to attach each row's model.
 */
package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.sandbox.di.BindingIds
import app.binding.FormBinding2 as FeatureStatusItemBinding
import listadapter.BaseListAdapter
import listadapter.BindingViewHolder
import listadapter.StableIdItem

class FeatureStatusAdapter : BaseListAdapter<StableIdItem, ViewDataBinding>() {

    override val bindingVariableId: Int = BindingIds.viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewDataBinding {
        return FeatureStatusItemBinding.inflate(inflater, parent, false)
    }

    /**
     * The cast cannot fail because createBinding returns a FeatureStatusItemBinding for every
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeatureStatusViewHolder(
            createBinding(LayoutInflater.from(parent.context), parent, viewType) as FeatureStatusItemBinding,
            bindingVariableId
        )

    class FeatureStatusViewHolder(binding: FeatureStatusItemBinding, viewModelBindingVarId: Int) :
        BindingViewHolder<MockFeatureViewModel, FeatureStatusItemBinding>(binding, viewModelBindingVarId)

    companion object {
        @JvmStatic
        fun create() = FeatureStatusAdapter()
    }
}
