/*
 * Offers-by-chain overview whose list area is a CalgaryOfferCouponsListFragment and whose view
 * model is given the selected chain from the navigation arguments.
 */
package com.pelnoren.store.coupons.offers

import androidx.navigation.fragment.navArgs
import coupons.offers.chains.BaseOffersByChainOverviewFragment
import javax.inject.Inject
import javax.inject.Provider
import app.coupons.offers.ActivatedOffersHeaderItem
import app.coupons.offers.CalgaryOffersOverviewFragmentArgs
import app.navigation3.ScreenRegistry
import app.tracking.TrackingPage

class CalgaryOffersOverviewFragment : BaseOffersByChainOverviewFragment<ActivatedOffersHeaderItem>() {

    @Inject
    lateinit var viewModelProvider: Provider<ActivatedOffersHeaderItem>

    /**
     * Created once with this fragment, so every read of listFragment returns the same instance.
     */
    private val offerCouponsListFragment = CalgaryOfferCouponsListFragment()

    override val listFragment: CalgaryOfferCouponsListFragment
        get() = offerCouponsListFragment

    override fun getAnalyticsScreen(): TrackingPage = ScreenRegistry.couponsListScreen()

    override fun buildViewModel(): ActivatedOffersHeaderItem {
        return viewModelProvider.get().apply {
            val args by navArgs<CalgaryOffersOverviewFragmentArgs>()
            // The chain id comes from the arguments bundle, so navArgs needs those arguments to be
            // present when this runs.
            selectedChainId = args.chainId
        }
    }
}
