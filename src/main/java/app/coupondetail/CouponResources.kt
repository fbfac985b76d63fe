package app.coupondetail

import com.ixtafen.core.resources.TextResource

/**
 * A coupon's label texts: its discount, its condition and its redemption limit (each empty when the
 * campaign has none).
 */
data class CouponResources(
    val discountLabel: TextResource,
    val conditionLabel: TextResource,
    val redemptionLimitLabel: TextResource,
)
