/*
 * Shows coupons in the base list fragment's recycler view, with an injected view model and a
 * CouponsAdapter.
 */
package com.ixtafen.coupons.appcoupons.coupons

import android.os.Bundle
import android.view.View
import app.coupons.list.BaseCouponsListFragment
import app.coupons5.CouponsListViewModel
import app.ui.DimensionResources
import app.ui.binding.ListBinding
import javax.inject.Inject

class CouponsListFragment : BaseCouponsListFragment<CouponsListViewModel>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<CouponsListViewModel>


    /**
     * Each call returns whatever the provider supplies.
     */
    override fun buildViewModel(): CouponsListViewModel = viewModelProvider.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ListBinding).recyclerView.apply {
            clipChildren = false
            adapter = CouponsAdapter.create()
            // Only the bottom padding is replaced. With clipToPadding off, the last items can
            // scroll through that padding rather than being cut at it.
            setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelOffset(DimensionResources.listBottomPadding))
            clipToPadding = false
        }
    }

}
