/*
 * Carries one user's coupon: its validity window, activation and pick-up times, prices, typed
 * campaign content, discount, target stores and chains, and redemption counters. As a data class
 * it gets equality, hashing and copy over all twenty properties.
 */
package app.coupons2

import app.money.Amount
import app.stores.Store
import com.ixtafen.stores.domain.Chain
import kotlinx.datetime.Instant

data class Coupon<out CampaignContentType>(
    val couponId: String,
    val campaignId: String,
    val campaignType: String,
    val validFrom: Instant,
    val validTo: Instant,
    val activationTime: Instant?,
    val dateToPickUp: Instant,
    val normalPrice: Amount?,
    val price: Amount?,
    val normalPricePerUnit: Amount?,
    val pricePerUnit: Amount?,
    val campaignContent: CampaignContentType,
    val discount: Discount?,
    val storeIds: List<String>,
    val stores: List<Store>,
    val chainIds: List<String>,
    val chains: List<Chain>,
    val redeemedCount: Int,
    val isRedeemed: Boolean,
    val redemptionLimit: Int,
)
