/*
 * Maps each supported DiffItem subclass to a view type and inflates the matching data binding for
 * it. getItemViewType and createBinding must use the same numbers: 0 for CouponAmountItem, 2 for
 * CashEarningsItem and 3 for NoteItem. A row of any other type throws
 * UnsupportedOperationException.
 */
package app.coupon.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bindings.MoneyItemBinding
import app.bindings.PriceDetailBinding
import app.bindings.TextOnlyBinding
import app.items.CashEarningsItem
import app.items.NoteItem
import kotlin.jvm.JvmStatic
import listadapter.BaseListAdapter
import listadapter.DiffItem

class CouponListAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    private val layoutResId: Int = 327

    override val bindingVariableId: Int get() = layoutResId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        // Passing false means the binding is not attached to the parent when it is inflated.
        return when (viewType) {
            0 -> MoneyItemBinding.inflate(inflater, parent, false)
            2 -> PriceDetailBinding.inflate(inflater, parent, false)
            3 -> TextOnlyBinding.inflate(inflater, parent, false)
            else -> throw UnsupportedOperationException("Invalid view type")
        }
    }

    /**
     * Every item submitted to the list must be one of these three types, or this throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CouponAmountItem -> 0
            is CashEarningsItem -> 2
            is NoteItem -> 3
            else -> throw UnsupportedOperationException("Invalid view model type")
        }
    }

    companion object {

        @JvmStatic
        fun create(): CouponListAdapter {
            return CouponListAdapter()
        }
    }
}
