/*
 * Holds the fixed offer-type values attached to shopping-list offers: one per known campaign type,
 * plus unknown for anything else.
 */
package coupons

import shoppinglist.model.create

object CouponType {
    val appCoupon = create("AppCoupon")
    val calgaryPersonalOffer = create("CalgaryPersonalOffer")
    val calgaryAppExclusiveOffer = create("CalgaryAppExclusiveOffer")
    val game = create("Game")
    val unknown = create("Unknown")
}
