/*
 * Header for the activated-offers overview: passes the activated-offers view model to the base
 * class, fixes the activated_offers color, and makes the close action open activated offers
 * through the navigator.
 */
package app.coupons.offers

import app.coupons.navigation.CouponNavigator
import app.design.R
import com.ixtafen.core.resources.ColorResource
import coupons.offers.chains.BaseOffersByChainOverviewViewModel

class ActivatedOffersHeaderItem(
  activatedOffersViewModel: ActivatedOffersViewModel,
  private val navigator: CouponNavigator
) : BaseOffersByChainOverviewViewModel(activatedOffersViewModel) {
  override fun getChainColor(): ColorResource {
    return ColorResource.fromResource(R.color.activated_offers)
  }

  override val onCloseAction: (() -> Unit)?
    get() = { navigator.openActivatedOffers() }
}
