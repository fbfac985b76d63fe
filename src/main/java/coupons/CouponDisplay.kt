/*
 * Derives the text, date and colour shown for a coupon from its campaignType string, which falls
 * into the offer list, the game list or neither. Unmatched types get empty text and use validTo as
 * their end date. Game types use dateToPickUp as their end date and get no chain colour.
 * buildResources turns the optional content labels into text resources.
 */
package coupons

import app.campaign.toChainFromItem
import app.coupon.CouponStrings
import app.coupondetail.CouponResources
import app.coupons2.Coupon
import app.ext.toLocalDateTime
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import kotlinx.datetime.Instant

/**
 * Matching against these lists is exact and case-sensitive list membership.
 */
private val offerTypes = listOf(
    "calgaryPersonalOffer",
    "calgaryAppExclusiveOffer",
    "appCoupon"
)

private val gameTypes = listOf(
    "game",
    "weldeTor"
)

/**
 * For example, "weldeTor" yields the game title, while "AppCoupon" with a capital letter matches
 * neither list and yields empty text.
 */
fun Coupon<*>.getTitleResource(): TextResource {
    return when (this.campaignType) {
        in offerTypes -> TextResource.from(CouponStrings.offerTitle)
        in gameTypes -> TextResource.from(CouponStrings.gameTitle)
        else -> TextResource.empty()
    }
}

fun Coupon<*>.getDescriptionResource(): TextResource {
    return when (this.campaignType) {
        in offerTypes -> TextResource.from(CouponStrings.offerDescription)
        in gameTypes -> TextResource.from(CouponStrings.gameDescription)
        else -> TextResource.empty()
    }
}

/**
 * Offers go through getValidToText, which formats the same day-and-month end date with the
 * offer-specific string instead of the game one.
 */
fun Coupon<*>.getDateResource(): TextResource {
    return when (this.campaignType) {
        in offerTypes -> getValidToText(this.getEndDate())
        in gameTypes -> TextResource.from(
            CouponStrings.gameEndDate, DateTimeTextResource(
                DateTimeAttribute.DAY_MONTH,
                this.getEndDate().toLocalDateTime()
            )
        )

        else -> TextResource.empty()
    }
}

fun getOfferTypes() = offerTypes

fun Coupon<CalgaryCampaignContent>.getChainColorResource(): ColorResource {
    // Game coupons skip the chain lookup entirely. A missing chain or missing colour also falls
    // back to the fixed colour resource.
    return (if (this.campaignType !in gameTypes) {
        toChainFromItem()
    } else {
        null
    })?.color?.let {
        ColorResource.fromHex(it)
    } ?: ColorResource.from(ColorRes.fallbackChainColor)
}

fun Coupon<*>.getEndDate(): Instant {
    return if (this.campaignType in gameTypes) this.dateToPickUp else this.validTo
}

fun getValidToText(validTo: Instant): TextResource {
    return TextResource.from(
        CouponStrings.offerValidTo, DateTimeTextResource(
            DateTimeAttribute.DAY_MONTH,
            validTo.toLocalDateTime()
        )
    )
}

fun getGameTypes():List<String> {
    return gameTypes
}

/**
 * A null coupon or null content gives three empty resources. Empty condition and limit labels are
 * dropped as well, while an empty discount label is still converted.
 */
fun Coupon<CalgaryCampaignContent>?.buildResources(): CouponResources {
    val discountLabel = this?.campaignContent?.discountLabel?.toTextResource().orEmpty()
    val conditionLabel =
        this?.campaignContent?.conditionLabel?.takeIf { it.isNotEmpty() }?.toTextResource()
            .orEmpty()
    val redemptionLimitLabel =
        this?.campaignContent?.redemptionLimitLabel?.takeIf { it.isNotEmpty() }?.toTextResource()
            .orEmpty()
    return CouponResources(discountLabel, conditionLabel, redemptionLimitLabel)
}
