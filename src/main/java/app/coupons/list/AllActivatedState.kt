/*
 * Empty state for when all coupons are activated, with default title and body strings; the binder
 * gives it the all-activated image and no button.
 */
package app.coupons.list

import app.coupon.CouponStrings
import com.ixtafen.core.resources.TextResource

data class AllActivatedState(
    override val title: TextResource = TextResource.factory.ofString(CouponStrings.ALL_ACTIVATED_TITLE),
    override val body: TextResource = TextResource.factory.ofString(CouponStrings.ALL_ACTIVATED_BODY)
) : EmptyState {
    override fun toString(): String = "AllActivated(title=$title, body=$body)"
}
