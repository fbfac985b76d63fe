/*
 * Hosts the rewards list under a toolbar, with a bare view model that has no screen logic.
 * onViewCreated adds the list only when the container is empty. It forwards this screen's campaign
 * types and coupon id as the child's arguments, which the child reads back when it builds its view
 * model. The toolbar's close action is routed to the injected navigator.
 */
package com.ixtafen.coupons.rewards

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.coupon.BindingVariables
import app.coupon.LayoutIds
import app.coupon.ViewIds
import app.coupons.navigation.CouponNavigator
import javax.inject.Inject
import app.screen.BaseFragment
import app.ui.binding.ToolbarContainerBinding
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import com.ixtafen.core.ui.ScreenDisplayMode
import rewards.coupons.ui.RewardsListFragmentArgs
import rewards.coupons.ui.RewardsOverviewFragmentArgs

class RewardsOverviewFragment : BaseFragment<DefaultViewModel, ToolbarContainerBinding>() {

    @Inject
    lateinit var navigator: CouponNavigator

    override fun onAttach(context: Context) {
        // Injection comes first so that navigator is set before any callback can use it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragmentRewardsOverview, BindingVariables.viewModel, ::createViewModel)
        super.onAttach(context)
    }

    private fun createViewModel() = DefaultViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        (binding as ToolbarContainerBinding).toolbar.onCloseAction = ::handleClose

        // Add the rewards list only once, passing on this screen's arguments.
        if (childFragmentManager.findFragmentById(ViewIds.fragmentContainer) == null) {
            val transaction = childFragmentManager.beginTransaction()
            // Read lazily from this fragment's own arguments, only when the list is actually
            // added.
            val args by navArgs<RewardsOverviewFragmentArgs>()
            transaction.replace(ViewIds.fragmentContainer, RewardsListFragment().apply {
                // The arguments keep the same campaign types and coupon id, repackaged in the list
                // screen's argument type.
                arguments = RewardsListFragmentArgs(args.campaignTypes, args.couponId).toBundle()
            })
            transaction.commit()
        }
    }

    /**
     * Closing is left entirely to CouponNavigator.
     */
    private fun handleClose() {
        navigator.close()
    }

}
