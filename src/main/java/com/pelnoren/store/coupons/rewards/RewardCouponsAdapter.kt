/*
 * Adapter for rewarded coupons that inflates every row as a ChainCardBinding, whatever the view
 * type.
 */
package com.pelnoren.store.coupons.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bindings.ChainCardBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class RewardCouponsAdapter: BaseListAdapter<DiffItem, ViewDataBinding>() {

    private val itemViewType = 0x147

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ChainCardBinding {
        return ChainCardBinding.inflate(inflater, parent, false)
    }

    /**
     * Returns the private constant above as the binding variable id used by the base class.
     */
    override val bindingVariableId get() = itemViewType

    companion object {

        @JvmStatic
        fun create(): RewardCouponsAdapter = RewardCouponsAdapter()
    }
}
