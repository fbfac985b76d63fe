/*
 * RecyclerView adapter for offer coupons that supplies the two binding layouts its CouponsAdapter
 * base asks for and gives group title rows their own view type.
 */
package com.pelnoren.store.coupons.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.bindings.ChainCardBinding
import app.bindings.ItemBinding
import com.ixtafen.coupons.appcoupons.coupons.CouponsAdapter
import coupon.ui.CouponGroupTitleViewModel

class OfferCouponsAdapter : CouponsAdapter() {

    override fun inflateWithClick(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return ChainCardBinding.inflate(inflater, parent, false).apply {
            // The listener lambda returns the binding's current item, so a click acts on whichever
            // row the holder shows at that moment.
            bindClickListener { item }
        }
    }

    override fun inflatePlain(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        // No click listener is attached for this layout.
        return ItemBinding.inflate(inflater, parent, false)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // group titles get their own view type
        return if (item is CouponGroupTitleViewModel) 1 else super.getItemViewType(position)
    }

    companion object {

        @JvmStatic
        fun create(): OfferCouponsAdapter = OfferCouponsAdapter()
    }
}
