/*
 * Converts a decoded CouponModel into a domain Coupon. The campaign content goes to a
 * caller-supplied CampaignContentMapper and the discount goes to a DiscountMapper. Each price
 * becomes an amount tagged with the shared currency from prices. Missing lists and counters get
 * defaults. toCoupons applies the same conversion to a whole list, and parseDiscount passes a raw
 * discount object to the mapper.
 */
package coupons.data

import app.coupons2.Coupon
import app.coupons2.CampaignContentMapper
import app.coupons2.Discount
import app.coupons2.DiscountMapper
import app.webservice.AmountModel
import app.webservice.toModel

/**
 * The generic T comes from the content mapper, so this one conversion serves any campaign content
 * type.
 */
internal fun <T> CouponModel.toCoupon(
    parser: CampaignContentMapper<T>,
    discountRuleParser: DiscountMapper
): Coupon<T> {
    // Without a pick-up date the coupon can be picked up until it expires
    val normalDateToPickUp = if (dateToPickUp == null) validTo else dateToPickUp

    // An amount is built only when both prices and that field are non-null, and all four amounts
    // use prices.currency; e.g. a price of 10 with no normalPrice gives price set and normalPrice
    // null.
    val couponPrice = prices?.price?.let { price ->
        AmountModel(
            currency = prices.currency, value = price
        ).toModel()
    }

    // Built when prices carries a price per unit.
    val couponPricePerUnit = prices?.pricePerUnit?.let {
        AmountModel(
            currency = prices.currency, value = it
        ).toModel()
    }

    val couponNormalPrice = prices?.normalPrice?.let {
        AmountModel(
            currency = prices.currency, value = it
        ).toModel()
    }

    val couponNormalPricePerUnit = prices?.normalPricePerUnit?.let {
        AmountModel(
            currency = prices.currency, value = it
        ).toModel()
    }

    val content = parser.mapContent(campaignContent)
    // A null discount stays null and never reaches the mapper.
    val parsedDiscount = discount?.parseDiscount(discountRuleParser)

    // Missing values get defaults here so Coupon receives no nulls for them; e.g. a null
    // redemptionLimit becomes 0 and a null isRedeemed becomes false.
    val parsedStores = storeIds ?: listOf()
    val parsedChains = chainIds ?: listOf()
    val parsedRedeemedCount = redeemedCount ?: 0
    val parsedIsRedeemed = isRedeemed ?: false
    val parsedRedemptionLimit = redemptionLimit ?: 0

    // Only the ids come from the model, so stores and chains start empty.
    return Coupon(
        couponId = couponId,
        campaignId = campaignId,
        campaignType = campaignType,
        validFrom = validFrom,
        validTo = validTo,
        activationTime = activationTime,
        dateToPickUp = normalDateToPickUp,
        price = couponPrice,
        pricePerUnit = couponPricePerUnit,
        normalPrice = couponNormalPrice,
        normalPricePerUnit = couponNormalPricePerUnit,
        campaignContent = content,
        discount = parsedDiscount,
        storeIds = parsedStores,
        stores = listOf(),
        chainIds = parsedChains,
        chains = listOf(),
        redeemedCount = parsedRedeemedCount,
        isRedeemed = parsedIsRedeemed,
        redemptionLimit = parsedRedemptionLimit
    )
}

internal fun <T> List<CouponModel>.toCoupons(
    parser: CampaignContentMapper<T>,
    discountRuleParser: DiscountMapper
): List<Coupon<T>> {
    // Order is preserved, and an empty list gives an empty list.
    return this.map { couponModel -> couponModel.toCoupon(parser, discountRuleParser) }
}

internal fun Any.parseDiscount(parser: DiscountMapper): Discount {
    return parser.mapDiscount(this)
}
