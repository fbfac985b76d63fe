/*
 * Lists offer coupons through the shared list base class, swapping in the offer adapter and
 * adjusting the RecyclerView so items and the last row are not cut off.
 */
package com.pelnoren.store.coupons.offers

import android.os.Bundle
import android.view.View
import app.ui.DimensionResources
import javax.inject.Inject
import javax.inject.Provider
import app.coupons.list.BaseCouponsListFragment
import app.coupons.offers.CalgaryOfferCouponsListViewModel

class CalgaryOfferCouponsListFragment : BaseCouponsListFragment<CalgaryOfferCouponsListViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<CalgaryOfferCouponsListViewModel>

    override fun buildViewModel() = viewModelProvider.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so that the base class binding is already available.
        binding.recyclerView.apply {
            clipChildren = false
            adapter = OfferCouponsAdapter.create()
            val paddingBottom = resources.getDimensionPixelOffset(DimensionResources.listBottomPadding)
            // Only the bottom padding changes; left, top and right keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            // With clipToPadding off, content scrolls through the bottom padding instead of being
            // clipped at its edge.
            clipToPadding = false
        }
    }
}
