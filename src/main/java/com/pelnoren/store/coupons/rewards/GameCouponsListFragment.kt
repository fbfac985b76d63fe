/*
 * Rewards coupon list: the view model gets a pending coupon id from the arguments that
 * GameCouponsOverviewFragment puts in its bundle, and after the base view setup the RecyclerView
 * gets a RewardCouponsAdapter.
 */
package com.pelnoren.store.coupons.rewards

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import javax.inject.Provider
import app.coupons.list.BaseCouponsListFragment
import app.coupons.inject.GameCouponsListFragmentArgs
import app.coupons.inject.GameCouponsListViewModel
import app.navigation3.ScreenRegistry
import app.tracking.TrackingPage

class GameCouponsListFragment : BaseCouponsListFragment<GameCouponsListViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<GameCouponsListViewModel>

    override fun getAnalyticsScreen(): TrackingPage = ScreenRegistry.rewardsListScreen()

    override fun buildViewModel(): GameCouponsListViewModel {
        return viewModelProvider.get().apply {
            val args by navArgs<GameCouponsListFragmentArgs>()
            // The id is handed over as pending rather than acted on here, and the view model
            // decides what to do with it.
            setPendingCouponId(args.couponId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = RewardCouponsAdapter.create()
        // Lets item views draw outside their own bounds.
        binding.recyclerView.clipChildren = false
    }
}
