package app.campaign

import app.offers.CouponOffersViewModel

/**
 * Adds no members of its own to CouponOffersViewModel.
 */
class PriceTagBase protected constructor() : CouponOffersViewModel()
