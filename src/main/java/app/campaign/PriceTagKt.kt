/*
 * Turns a coupon into display texts (title, subtitle, validity, prices) and bundles them into a
 * PriceTag. Each text is chosen by the coupon's campaignType string. Unknown types or missing
 * amounts give an empty TextResource rather than an error.
 */
package app.campaign

import app.coupon.CouponStrings
import app.coupons2.Coupon
import app.ext.toLocalDateTime
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.mapCharSequence
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import currency.CurrencyFormatter
import currency.CurrencyFormatterHolder
import datetime.DateTimeTextResource
import kotlinx.datetime.Instant

/**
 * appCoupon, personalOffer and segmentedAppCoupon share the generic title, while game has its own.
 * Any other type, memberOffer included, gets empty text.
 */
fun Coupon<*>.titleResource() = when (campaignType) {
    "game" -> TextResource.of(CouponStrings.gameTitle)
    "segmentedAppCoupon" -> TextResource.of(CouponStrings.title)
    "personalOffer" -> TextResource.of(CouponStrings.title)
    "appCoupon" -> TextResource.of(CouponStrings.title)
    else -> TextResource.empty()
}

/**
 * Uses the same type mapping as titleResource, but with the subtitle strings.
 */
fun Coupon<*>.subtitleResource() = when (campaignType) {
    "game" -> TextResource.of(CouponStrings.gameSubtitle)
    "segmentedAppCoupon" -> TextResource.of(CouponStrings.subtitle)
    "personalOffer" -> TextResource.of(CouponStrings.subtitle)
    "appCoupon" -> TextResource.of(CouponStrings.subtitle)
    else -> TextResource.empty()
}

/**
 * Also works on a null receiver. A null coupon or normalPrice returns early with empty text, and
 * so does a null result from the formatter.
 */
fun Coupon<*>?.formatPrice(
    moneyFormatProvider: CurrencyFormatter,
    withCurrency: Boolean = false,
): TextResource {
    return moneyFormatProvider.formatAmountWithDigits(this?.normalPrice ?: return TextResource.empty(), withCurrency = withCurrency)
        ?.let {
            TextResource.of(CouponStrings.priceLabel, it)
        } ?: TextResource.empty()
}

/**
 * Only appCoupon gets a title, built from pricePerUnit and the unit of measure, which becomes an
 * empty string when missing. A null coupon falls into the else branch through the safe call.
 */
fun Coupon<CampaignContent>?.couponTitle(shouldEllipsize: Boolean = false): TextResource {
    return when (this?.campaignType) {
        "appCoupon" -> {
            CurrencyFormatterHolder.currencyFormatter
                .formatAmountWithDigits(pricePerUnit ?: return TextResource.empty(), withCurrency = false)
                ?.mapCharSequence { sequence ->
                    // Cut long amounts after 20 characters
                    if (shouldEllipsize && sequence.length > 20) {
                        // For example, a 25-character amount keeps indices 0 to 19 and replaces
                        // the last five characters, giving 23 characters.
                        sequence.replaceRange(20..sequence.lastIndex, "...")
                    } else {
                        sequence
                    }
                }
                ?.let {
                    TextResource.of(CouponStrings.couponTitle, campaignContent.unitOfMeasure ?: "", it)
                } ?: TextResource.empty()
        }
        else -> TextResource.empty()
    }
}

/**
 * Game coupons show a single pick-up day. segmentedAppCoupon, appCoupon and memberOffer show a
 * from-to range. personalOffer and any other type get empty text.
 */
fun Coupon<*>.validityResource(): TextResource {
    return when (campaignType) {
        "game" -> TextResource.of(
            CouponStrings.gameValidity,
            DateTimeTextResource(
                attribute = DateTimeAttribute.DAY_MONTH,
                dateTime = dateToPickUp.toLocalDateTime()
            )
        )
        "segmentedAppCoupon" ->
            validityPeriod(validFrom, validTo)
        "appCoupon" ->
            validityPeriod(validFrom, validTo)
        "memberOffer" ->
            validityPeriod(validFrom, validTo)
        else -> TextResource.empty()
    }
}

fun validityPeriod(validFrom: Instant, validTo: Instant): TextResource =
    TextResource.of(
        CouponStrings.validityRange,
        DateTimeTextResource(
            attribute = DateTimeAttribute.DAY_MONTH,
            dateTime = validFrom.toLocalDateTime()
        ),
        DateTimeTextResource(
            attribute = DateTimeAttribute.DAY_MONTH,
            dateTime = validTo.toLocalDateTime()
        )
    )

/**
 * A null coupon gives null discount and price but empty labels. couponTitle is called without
 * ellipsizing, and withCurrency keeps its false default.
 */
fun Coupon<CampaignContent>?.priceTagFrom() = PriceTag(
    discount = this?.discount,
    price = this?.price,
    normalPriceLabel = this?.formatPrice(CurrencyFormatterHolder.currencyFormatter) ?: TextResource.empty(),
    pricePerUnit = this?.couponTitle() ?: TextResource.empty(),
    yourPriceLabel = TextResource.of(CouponStrings.yourPrice),
)
