/*
 * Defines a suspending animation of a coupon's activation from given view bounds.
 */
package app.offers

import app.campaign.CampaignContentItem
import app.coupons2.Coupon

interface OfferActivationAnimator {
    suspend fun animateActivation(coupon: Coupon<out CampaignContentItem>, viewBounds: IntArray)
}
