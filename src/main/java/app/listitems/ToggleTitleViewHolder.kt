/*
 * Binds only ParentHeightItem and centers its row vertically inside the parent by setting the top
 * padding inside runOnLayout.
 */
package app.listitems

import androidx.databinding.ViewDataBinding
import app.binding2.runOnLayout
import app.ui.databinding2.ItemBinding
import listadapter.BindingViewHolder
import listadapter.DiffItem

class ToggleTitleViewHolder(binding: ItemBinding, viewModelBindingVarId: Int) :
    BindingViewHolder<DiffItem, ViewDataBinding>(binding, viewModelBindingVarId) {
    override fun bind(item: DiffItem) {
        if (item !is ParentHeightItem) {
            return
        }
        super.bind(item)
        // Top padding is reset first because root.height includes it, so an earlier offset would
        // otherwise shrink the new one.
        binding.root.setPadding(
            binding.root.paddingLeft,
            0,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        binding.root.runOnLayout { root ->
            val parentHeight = item.parentHeightProvider()
            val viewHeight = root.height
            // For example, a parent of 1000 px and a view of 400 px give a top padding of 300; a
            // view taller than its parent gives a negative offset.
            val offset = (parentHeight - viewHeight) / 2
            binding.root.setPadding(
                binding.root.paddingLeft,
                offset,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
        }
    }
}
