/*
 * Recycler adapter that shows coupon items and index badges in one list, choosing a layout from
 * each item's view model class. Every binding gets its view model through the viewModel binding
 * variable.
 */
package newsfeed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.coupon.BindingVariables
import app.ui.binding.ChainItemBinding
import app.ui.binding.ItemCardBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

internal class CouponAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    companion object {
        @JvmStatic
        fun create(): CouponAdapter {
            return CouponAdapter()
        }
    }

    override val bindingVariableId: Int = BindingVariables.viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding = when (viewType) {
        0 -> ChainItemBinding.inflate(inflater, parent, false)
        1 -> ItemCardBinding.inflate(inflater, parent, false)
        else -> throw UnsupportedOperationException("Invalid view type")
    }

    /**
     * CouponViewModel maps to type 0 and ChainItemBinding, and IndexBadgeViewModel maps to type 1
     * and ItemCardBinding. Any other item throws, so only these two kinds may be submitted.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CouponViewModel -> 0
            is IndexBadgeViewModel -> 1
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }
}
