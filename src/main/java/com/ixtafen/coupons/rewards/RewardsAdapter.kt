/*
 * Adapter that inflates a coupon item binding for every row and binds each item through the shared
 * viewModel variable id.
 */
package com.ixtafen.coupons.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.coupon.BindingVariables
import app.ui.binding.CouponItemBinding
import listadapter.BaseListAdapter
import listadapter.DiffItem

class RewardsAdapter : BaseListAdapter<DiffItem, ViewDataBinding>() {

    companion object {

        @JvmStatic fun create() = RewardsAdapter()

    }

    private val layoutId = BindingVariables.viewModel

    override val bindingVariableId: Int get() = layoutId

    /**
     * viewType is ignored, so every item uses the same layout whatever its class.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CouponItemBinding {
        return CouponItemBinding.inflate(inflater, parent, false)
    }

}
