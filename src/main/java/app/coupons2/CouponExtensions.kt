/*
 * A limit of zero or below means unlimited; findPercentage returns the first Percentage rule, else
 * null.
 */
package app.coupons2

import kotlin.collections.firstOrNull as m0

fun Coupon<*>.hasRedemptionLimit() = this.redemptionLimit > 0

fun Coupon<*>.isActivated() = activationTime != null

fun List<Any>.findPercentage(): Percentage? = this.filterIsInstance<Percentage>().m0()
