/*
 * Describes one coupon as kotlinx.serialization decodes it. The Instant fields and the untyped
 * campaignContent and discount are @Contextual, so they need contextual serializers in the Json
 * configuration. toCoupon fills in defaults for the nullable fields.
 */
package coupons.data

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CouponModel(
    val couponId: String,
    val campaignId: String,
    val campaignType: String,
    @Contextual val validFrom: Instant,
    @Contextual val validTo: Instant,
    @Contextual val activationTime: Instant?,
    @Contextual val dateToPickUp: Instant?,
    val prices: PricesModel?,
    @Contextual val campaignContent: Any,
    @Contextual val discount: Any?,
    val storeIds: List<String>?,
    val chainIds: List<String>?,
    val isRedeemed: Boolean?,
    val redeemedCount: Int?,
    val redemptionLimit: Int?
)
