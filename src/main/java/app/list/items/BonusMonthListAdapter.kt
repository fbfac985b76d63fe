/*
 * Shows BonusMonthItem values as rows, each inflated from ProgressMoneyItemBinding.
 */
package app.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bonus.BR
import app.bonus.databinding.ProgressMoneyItemBinding
import listadapter.BaseListAdapter

internal class BonusMonthListAdapter : BaseListAdapter<BonusMonthItem, ProgressMoneyItemBinding>() {

  /**
   * Each BonusMonthItem is bound to the layout's "viewModel" variable.
   */
  override val bindingVariableId: Int = BR.viewModel

  /**
   * Inflates without attaching to parent, which only supplies layout parameters, so the row view
   * comes back unattached.
   */
  override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): ProgressMoneyItemBinding =
    ProgressMoneyItemBinding.inflate(inflater, parent, false)

  companion object {
    // JvmStatic lets Java callers write BonusMonthListAdapter.create() without going through
    // Companion.
    @JvmStatic
    fun create() = BonusMonthListAdapter()
  }
}
