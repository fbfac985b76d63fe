/*
 * Shows a coupon's details: buildViewModel takes a view model from the injected provider and seeds
 * it with the coupon id, campaign id and add-to-shopping-list flag from the navigation arguments,
 * and createView inflates the item layout bound to that view model.
 */
package com.pelnoren.store.coupons.details

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.bindings.StoreItemBinding
import app.coupons4.CouponDetailsViewModel as CalgaryCouponDetailsViewModel
import app.coupons4.CouponDetailsArgs
import coupons.details.BaseCouponDetailsFragment
import app.binding2.layoutInflater
import javax.inject.Inject
import javax.inject.Provider

class CalgaryCouponDetailsFragment : BaseCouponDetailsFragment<CalgaryCouponDetailsViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<CalgaryCouponDetailsViewModel>

    override fun createView(parent: ViewGroup): View {
        val inflater = parent.context.layoutInflater
        // attachToParent is false, so the root is returned unattached and the caller places it.
        val binding = StoreItemBinding.inflate(inflater, parent, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun buildViewModel(): CalgaryCouponDetailsViewModel {
        return viewModelProvider.get().apply {
            // navArgs resolves on the fragment, not on the view model that is the apply receiver,
            // and reads the arguments bundle lazily on first access.
            val fragmentArgs by navArgs<CouponDetailsArgs>()
            couponId = fragmentArgs.couponId
            campaignId = fragmentArgs.campaignId
            setAddToShoppingListPending(fragmentArgs.addToShoppingList)
        }
    }
}
