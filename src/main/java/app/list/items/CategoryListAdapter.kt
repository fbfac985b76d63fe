/*
 * Shows CategoryItem values as rows, each inflated from TextBaseBinding.
 */
package app.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bonus.BR
import app.bonus.databinding.TextBaseBinding
import listadapter.BaseListAdapter

internal class CategoryListAdapter : BaseListAdapter<CategoryItem, TextBaseBinding>() {

  /**
   * Each CategoryItem is bound to the layout's "viewModel" variable.
   */
  override val bindingVariableId: Int = BR.viewModel

  /**
   * Inflates without attaching, since parent only supplies layout parameters for the returned row
   * view.
   */
  override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): TextBaseBinding =
    TextBaseBinding.inflate(inflater, parent, false)

  companion object {
    // JvmStatic exposes create() to Java as a static method on CategoryListAdapter.
    @JvmStatic
    fun create() = CategoryListAdapter()
  }
}
