/*
 * Lists rewards in the base list fragment's recycler view. The view model is seeded from
 * navigation arguments with a pending coupon id and the selected campaign types.
 */
package com.ixtafen.coupons.rewards

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.coupons.list.BaseCouponsListFragment
import app.ui.binding.ListBinding
import javax.inject.Inject
import rewards.coupons.ui.RewardsListFragmentArgs

class RewardsListFragment : BaseCouponsListFragment<rewards.coupons.ui.RewardsListFragment>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<rewards.coupons.ui.RewardsListFragment>

    /**
     * Seeding happens when the view model is built, so the arguments must already be set on the
     * fragment by then.
     */
    override fun buildViewModel(): rewards.coupons.ui.RewardsListFragment = viewModelProvider.get().apply {
        val args by navArgs<RewardsListFragmentArgs>()
        pendingCouponId = args.couponId
        // Copies the campaign types argument into a List for selectedIds.
        selectedIds = args.campaignTypes.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ListBinding).recyclerView.apply {
            // A fresh adapter is set each time the view is created.
            adapter = RewardsAdapter.create()
            clipChildren = false
        }
    }

}
