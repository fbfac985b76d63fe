package app.coupondetail

import com.ixtafen.core.resources.TextResource
import price.PriceItem

/**
 * A coupon's label texts: its discount, its condition and its redemption limit (each empty when the
 * campaign has none). On the price tag the discount is the price, the condition the line above it and
 * the redemption limit the line below.
 */
data class CouponResources(
    val discountLabel: TextResource,
    val conditionLabel: TextResource,
    val redemptionLimitLabel: TextResource,
) : PriceItem {
    override val firstText get() = conditionLabel
    override val secondText get() = discountLabel
    override val thirdText get() = redemptionLimitLabel
}
