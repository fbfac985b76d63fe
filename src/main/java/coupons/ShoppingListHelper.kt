/*
 * Turns a coupon into a shopping-list entry that carries an offer record, and hands that entry to
 * the external items manager. The offer takes its chain from the coupon and maps campaignType to a
 * CouponType. It uses the same end date that the display code shows, so games end at their pick-up
 * date.
 */
package coupons

import app.campaign.toChainFromItem
import app.coupons2.Coupon
import app.result.Result
import app.shoppinglist.selection.ShoppingListExternalItemsManager
import shoppinglist.model.ShoppingListCreateItem
import shoppinglist.model.ShoppingListOffer

/**
 * "weldeTor" has no branch here, so stamp cards map to CouponType.unknown.
 */
private fun String.toCouponType() =
    when (this) {
        "calgaryPersonalOffer" -> CouponType.calgaryPersonalOffer
        "calgaryAppExclusiveOffer" -> CouponType.calgaryAppExclusiveOffer
        "game" -> CouponType.game
        "appCoupon" -> CouponType.appCoupon
        else -> CouponType.unknown
    }

/**
 * Passes a single built item. The null and the two true arguments are forwarded unchanged, and
 * their meaning is defined by createShoppingListItem.
 */
suspend fun ShoppingListExternalItemsManager.createCalgaryShoppingListItem(coupon: Coupon<CalgaryCampaignContent>): Result<Unit> =
    createShoppingListItem(
        null,
        true,
        true,
        items = *arrayOf(coupon.buildShoppingListItem())
    )

/**
 * A null title becomes an empty name, and the positional nulls leave the other create fields
 * unset.
 */
fun Coupon<CalgaryCampaignContent>.buildShoppingListItem(): ShoppingListCreateItem =
    ShoppingListCreateItem(
        name = campaignContent.title.orEmpty(), null, null, null, null, null, null, offer = ShoppingListOffer(
            id = couponId,
            chainId = toChainFromItem()?.id,
            offerType = campaignType.toCouponType(),
            startDate = validFrom,
            endDate = getEndDate(),
            details = null
        )
    )
