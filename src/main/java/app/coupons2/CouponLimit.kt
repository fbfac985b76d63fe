package app.coupons2

/**
 * How many coupons of one campaign type can be active at once.
 */
data class CouponLimit(val max: Int)
