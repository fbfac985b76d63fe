/*
 * Shows OnboardingPageModel items in a list, inflating the same AbstractPageBinding for every view
 * type. The one ScrollHandler given to the adapter is passed to each view holder it creates. Each
 * holder sets that handler on its binding before the base holder binds the page, using the
 * detailModel variable id.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.screen.BindingVariables
import app.ui.binding2.AbstractPageBinding
import listadapter.BaseListAdapter
import listadapter.BindingViewHolder

class OnboardingPageAdapter(private val scroller: ScrollHandler)
  : BaseListAdapter<OnboardingPageModel, ViewDataBinding>() {

  override val bindingVariableId: Int = BindingVariables.detailModel

  override fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): AbstractPageBinding {
    // viewType is ignored, so every page uses one layout.
    return AbstractPageBinding.inflate(inflater, parent, false)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = createBinding(inflater, parent, viewType)
    // Holders come from here rather than the base adapter so they also receive the scroller.
    return OnboardingViewHolder(binding, bindingVariableId, scroller)
  }

  class OnboardingViewHolder(
    binding: AbstractPageBinding,
    viewModelBindingVarId: Int,
    private val scroller: ScrollHandler
  ) : BindingViewHolder<OnboardingPageModel, AbstractPageBinding>(
    binding,
    viewModelBindingVarId
  ) {

    /**
     * Stores the scroller under the pageModel variable, then leaves binding the item itself to the
     * base holder.
     */
    override fun bind(item: OnboardingPageModel) {
      binding.setVariable(BindingVariables.pageModel, scroller)
      super.bind(item)
    }
  }

  companion object {
    @JvmStatic
    fun create(scroller: ScrollHandler): OnboardingPageAdapter = OnboardingPageAdapter(scroller)
  }
}
