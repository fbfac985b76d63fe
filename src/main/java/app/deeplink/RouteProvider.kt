/*
 * Builds navigation directions for the coupon details and overview routes, with one method for
 * each.
 */
package app.deeplink

import app.navigation.NavDirection

interface RouteProvider {
    fun detailsRoute(campaignId: String, couponId: String?): NavDirection
    fun overviewRoute(campaignType: String?, chainId: String?): NavDirection
}
