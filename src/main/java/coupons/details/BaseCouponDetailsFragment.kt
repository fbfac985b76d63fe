/*
 * Base fragment for coupon detail screens. On attach it injects dependencies and registers the
 * subclass-built view model with the toolbar screen layout. Once the view exists, it places the
 * subclass's content view inside that layout's scroll view, and it reports the coupon details page
 * for analytics.
 */
package coupons.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.coupon.BindingVariables
import app.coupon.CouponScreens
import app.coupon.LayoutIds
import dagger.android.support.AndroidSupportInjection.inject
import app.screen.BaseFragment
import app.tracking.TrackingPage
import app.ui.binding.ToolbarScreenBinding

abstract class BaseCouponDetailsFragment<VM : BaseCouponDetailsViewModel<*>> :
    BaseFragment<VM, ToolbarScreenBinding>() {

    override fun onAttach(context: Context) {
        inject(this)
        // Injection and binding setup run before super.onAttach; buildViewModel is passed as a
        // function reference, not called here.
        initBinding(LayoutIds.toolbarScreen, BindingVariables.viewModel, ::buildViewModel)

        super.onAttach(context)
    }

    protected abstract fun buildViewModel(): VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, which the binding access here depends on; the
        // scroll view is passed as the parent for createView.
        binding.scrollView.addView(createView(binding.scrollView))
    }

    protected abstract fun createView(parent: ViewGroup): View

    override fun getAnalyticsScreen(): TrackingPage = CouponScreens.couponDetailsScreen
}
