/*
 * Passes the activated offers view model unchanged to CouponOffersViewModel and adds nothing.
 */
package app.campaign

import app.offers.BaseActivatedOffersViewModel
import app.offers.CouponOffersViewModel

class PriceTagBase(
    activatedOffersViewModel: BaseActivatedOffersViewModel,
) : CouponOffersViewModel(activatedOffersViewModel)
