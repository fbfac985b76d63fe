/*
 * Puts the item into one binding variable and runs pending bindings at once, so the row shows the
 * new data immediately.
 */
package listadapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<VM : DiffItem, DB : ViewDataBinding>(
    protected val binding: DB,
    private val viewModelBindingVarId: Int,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: VM) {
        binding.setVariable(viewModelBindingVarId, item)
        binding.executePendingBindings()
    }
}
