/*
 * Hosts the coupon list as a child fragment and hands that list's view model to this screen's base
 * class. onAttach injects the view model provider before registering the binding factory.
 * onViewCreated switches to the bottom-tab layout, collapses the sheet and adds the list only when
 * the container is empty. onResume then looks the list up again, so it relies on the list having
 * been added by then.
 */
package com.ixtafen.coupons.appcoupons

import android.content.Context
import android.os.Bundle
import android.view.View
import app.campaign.PriceTagBase
import app.coupon.BindingVariables
import app.coupon.LayoutIds
import app.coupon.ViewIds
import app.offers.BaseOfferCouponsListFragment
import app.ui.binding.BaseToolbarBinding
import com.ixtafen.core.ui.BottomSheetState
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.coupons.appcoupons.coupons.CouponsListFragment
import javax.inject.Inject

class OffersOverviewFragment : BaseOfferCouponsListFragment<PriceTagBase, BaseToolbarBinding>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<PriceTagBase>

    override fun onAttach(context: Context) {
        // Must run before initBinding, because the bound reference viewModelProvider::get reads
        // the lateinit field at once and would throw if it were still unset.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragmentOffersOverview, BindingVariables.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the container to hold a CouponsListFragment when the fragment resumes.
        val child = childFragmentManager.findFragmentById(ViewIds.fragmentContainer) as CouponsListFragment
        // Rebinds on every resume, so the latest list view model is handed to the base class's
        // bindViewModel each time the screen comes back.
        bindViewModel(child.viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        viewModel.applySheetState(BottomSheetState.COLLAPSED)


        // Add the coupon list only once; it survives configuration changes.
        if (childFragmentManager.findFragmentById(ViewIds.fragmentContainer) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(ViewIds.fragmentContainer, CouponsListFragment())
            transaction.commit()
        }
    }


}
