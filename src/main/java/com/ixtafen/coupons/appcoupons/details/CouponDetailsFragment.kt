/*
 * Shows the header of one coupon's details, taking the coupon id from the navigation arguments.
 */
package com.ixtafen.coupons.appcoupons.details

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding2.getLayoutInflater
import app.coupon.details.CouponDetailsArgs
import app.coupon.details.CouponDetailsViewModel
import app.ui.binding.DetailHeaderBinding
import coupons.details.BaseCouponDetailsFragment
import javax.inject.Inject

class CouponDetailsFragment : BaseCouponDetailsFragment<CouponDetailsViewModel>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<CouponDetailsViewModel>

    /**
     * The header binding is inflated into the parent without attaching, and bound to this
     * fragment's viewModel.
     */
    override fun createView(parent: ViewGroup): View = DetailHeaderBinding.inflate(parent.context.getLayoutInflater(),
            parent, false).apply { setViewModel(this@CouponDetailsFragment.viewModel) }.root


    override fun buildViewModel(): CouponDetailsViewModel = viewModelProvider.get().apply {
        // navArgs reads this fragment's arguments bundle lazily, when couponId is assigned.
        val args: CouponDetailsArgs by navArgs()
        couponId = args.couponId
    }

}
