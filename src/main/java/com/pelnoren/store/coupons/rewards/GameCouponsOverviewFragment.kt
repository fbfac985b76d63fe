/*
 * Hosts the rewards coupon list inside a toolbar container. onAttach injects dependencies and sets
 * up the binding. On first creation only, onViewCreated sets the bottom tab bar mode, wires the
 * toolbar close action to the navigator and puts a GameCouponsListFragment into the container,
 * forwarding the coupon id from this fragment's own arguments.
 */
package com.pelnoren.store.coupons.rewards

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.binding.ToolbarContainerBinding
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection
import app.coupon.LayoutIds
import app.coupon.ViewIds
import javax.inject.Inject
import app.coupons.navigation.CouponNavigator
import app.coupons.inject.GameCouponsListFragmentArgs
import app.coupons.inject.GameCouponsOverviewFragmentArgs
import app.screen.BaseFragment

class GameCouponsOverviewFragment : BaseFragment<DefaultViewModel, ToolbarContainerBinding>() {

    @Inject
    lateinit var navigator: CouponNavigator

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before anything reads navigator.
        AndroidSupportInjection.inject(this)
        // 327 is the data binding variable id
        initBinding(LayoutIds.couponsOverviewFragment, 327) { DefaultViewModel() }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        binding.toolbar.onCloseAction = { navigator.close() }

        // After recreation the child fragment manager restores the list fragment itself, so adding
        // another one would stack a duplicate.
        if (childFragmentManager.findFragmentById(ViewIds.container) == null) {
            val transaction = childFragmentManager.beginTransaction()

            val args by navArgs<GameCouponsOverviewFragmentArgs>()
            val listFragment = GameCouponsListFragment()
            listFragment.arguments = GameCouponsListFragmentArgs(args.couponId).toBundle()
            transaction.replace(ViewIds.container, listFragment)

            // commit is asynchronous, so the child fragment is not attached until the transaction
            // runs.
            transaction.commit()
        }
    }
}
