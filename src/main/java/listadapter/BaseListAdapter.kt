/*
 * A RecyclerView adapter that diffs rows through the items' own DiffItem checks and binds each
 * item into a data-binding layout. Subclasses supply the binding for each view type and the
 * variable id, and every holder created is a BindingViewHolder that sets the item as that
 * variable.
 */
package listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * [ListAdapter] class for [RecyclerView].
 */
abstract class BaseListAdapter<IVM : DiffItem, B : ViewDataBinding>(
    diffItemCallback: DiffUtil.ItemCallback<IVM> = DiffCallback()
) : ListAdapter<IVM, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * With stable ids on, StableIdItem rows report their own id and other rows use their position,
     * so the ids of those other rows shift when the list reorders.
     */
    override fun getItemId(position: Int): Long {
        return if (hasStableIds()) {
            when (val item = getItem(position)) {
                is StableIdItem -> item.id
                else -> position.toLong()
            }
        } else {
            RecyclerView.NO_ID
        }
    }

    abstract val bindingVariableId: Int

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): B

    /**
     * The cast holds because onCreateViewHolder only ever returns BindingViewHolder instances.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as BindingViewHolder<IVM, B>)
            .bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent, viewType)
        return BindingViewHolder<IVM, B>(
            binding = binding,
            viewModelBindingVarId = bindingVariableId,
        )
    }
}
