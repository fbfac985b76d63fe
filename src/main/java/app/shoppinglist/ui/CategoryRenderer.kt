/*
 * Renders CategoryItemModel rows in a spinner by inflating CategoryItemBinding. The data-binding
 * variable id that BaseSpinnerAdapter asks for through getVariableId comes from StateConfig.item.
 */
package app.shoppinglist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.databinding2.CategoryItemBinding
import shoppinglist.StateConfig

internal class CategoryRenderer : BaseRenderer<CategoryItemModel, CategoryItemBinding>() {

    private val layoutId: Int = StateConfig.item

    override fun getVariableId(): Int = layoutId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CategoryItemBinding {
        // Passing false uses the parent only for layout params and leaves attaching the view to
        // the spinner.
        return CategoryItemBinding.inflate(inflater, parent, false)
    }

    companion object {
        @JvmStatic
        fun create() = CategoryRenderer()
    }
}
