/*
 * Tracking page for coupon details; each read builds a new TrackingPage.
 */
package app.coupon

import app.tracking.TrackingPage

object CouponScreens {

    val couponDetailsScreen: TrackingPage
        get() = TrackingPage("coupon_details", "coupon_details")
}
