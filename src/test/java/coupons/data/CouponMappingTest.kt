/*
 * Builds coupon fixtures through one helper, maps each through toCoupon (or toCoupons for a list)
 * with a shared content mapper and discount parser, and asserts on the mapped fields. Both the
 * mapper and the parser read through the same Json instance. Each test builds its own models, so
 * no state passes between tests. The ordering test also runs the mapped list through the use
 * case's sort comparator.
 */
package coupons.data

import app.campaign.CampaignContent
import app.campaign.CampaignContentMapper
import app.coupon.usecase.ObserveCouponsUseCase
import app.coupons2.Coupon
import app.coupons2.FixedPrice
import app.coupons2.Percentage
import app.coupons2.isActivated
import app.money.Amount
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How a coupon from the coupons API becomes the app's Coupon: prices, pick-up date,
 * discount rules, store/chain lists, and the order lists show coupons in.
 */
class CouponMappingTest {

    /**
     * ignoreUnknownKeys makes decoding skip JSON keys the target classes do not declare instead of
     * failing.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val contentMapper = CampaignContentMapper(json)
    private val discountParser = DiscountRuleParser(json)

    /**
     * Only the id is required. The validity window is fixed to 1–31 December 2026, so the pick-up
     * fallback test can expect validTo. The title embeds the id, so asserts can tell coupons
     * apart. Fields left null here exercise the mapper's defaults.
     */
    private fun model(
        id: String,
        activation: String? = null,
        pickUp: String? = null,
        prices: PricesModel? = null,
        discount: Any? = null,
        chainIds: List<String>? = null,
    ) = CouponModel(
        couponId = id,
        campaignId = "campaign-$id",
        campaignType = "appCoupon",
        validFrom = Instant.parse("2026-12-01T00:00:00Z"),
        validTo = Instant.parse("2026-12-31T00:00:00Z"),
        activationTime = activation?.let(Instant::parse),
        dateToPickUp = pickUp?.let(Instant::parse),
        prices = prices,
        campaignContent = mapOf(
            "title" to "Coffee $id", "description" to null, "imageUrl" to "https://img/$id", "chainIds" to null,
            "discountLabel" to null, "pricePerUnitLabelEnabled" to true, "unitOfMeasure" to null,
        ),
        discount = discount,
        storeIds = null,
        chainIds = chainIds,
        isRedeemed = null,
        redeemedCount = null,
        redemptionLimit = null,
    )

    /**
     * Every test maps through this one call, so all of them share the same mapper and parser.
     */
    private fun CouponModel.map(): Coupon<CampaignContent> = toCoupon(contentMapper, discountParser)

    @Test
    fun pricesTakeTheirCurrencyAndMissingOnesStayNull() {
        // The fourth price is null, and the asserts show it stays null rather than becoming a zero
        // Amount. Each non-null number is paired with the model's currency, e.g. 25f becomes
        // Amount("DKK", 25f).
        val coupon = model("1", prices = PricesModel("DKK", 25f, 40f, null, 80f)).map()
        assertEquals(Amount("DKK", 25f), coupon.price)
        assertEquals(Amount("DKK", 40f), coupon.normalPrice)
        assertNull(coupon.pricePerUnit)
        assertEquals(Amount("DKK", 80f), coupon.normalPricePerUnit)
        assertEquals("Coffee 1", coupon.campaignContent.title)
        assertTrue(coupon.campaignContent.pricePerUnitLabelEnabled)

        val noPrices = model("2").map()
        assertNull(noPrices.price)
        assertNull(noPrices.normalPrice)
    }

    @Test
    fun pickUpDateFallsBackToValidToAndMissingCountsAreZero() {
        // Nothing but chainIds is set here. The asserts show the fallbacks: pick-up becomes
        // validTo (2026-12-31), null storeIds become an empty list, a null limit becomes 0, a null
        // redeemed flag becomes false, and no activation time means not activated.
        val coupon = model("1", chainIds = listOf("chain-a")).map()
        assertEquals(Instant.parse("2026-12-31T00:00:00Z"), coupon.dateToPickUp)
        assertEquals(listOf("chain-a"), coupon.chainIds)
        assertEquals(emptyList<String>(), coupon.storeIds)
        assertEquals(0, coupon.redemptionLimit)
        assertFalse(coupon.isRedeemed)
        assertFalse(coupon.isActivated())

        // An explicit pick-up date wins over validTo, and any activation time counts as activated.
        val picked = model("2", pickUp = "2026-12-10T00:00:00Z", activation = "2026-12-05T08:00:00Z").map()
        assertEquals(Instant.parse("2026-12-10T00:00:00Z"), picked.dateToPickUp)
        assertTrue(picked.isActivated())
    }

    @Test
    fun discountRulesByTypeAndUnknownTypesGiveNoRule() {
        // The raw discount is a map. An Int value (10) and a Double (25.5) both come out as Float
        // rule values. An unknown type still yields a discount object, only with no rules; a
        // missing discount yields null.
        val fixed = model("1", discount = mapOf("type" to "FixedPrice", "value" to 10)).map().discount!!
        assertEquals(listOf(FixedPrice(10f)), fixed.rules)
        val percent = model("2", discount = mapOf("type" to "Percentage", "value" to 25.5)).map().discount!!
        assertEquals(listOf(Percentage(25.5f)), percent.rules)
        val unknown = model("3", discount = mapOf("type" to "BuyTwo", "value" to 1)).map().discount!!
        assertEquals(emptyList<Any>(), unknown.rules)
        assertNull(model("4").map().discount)
    }

    @Test
    fun listsShowActivatedCouponsByActivationTimeAndTheRestAfterInTheirOrder() {
        // The input order is deliberately neither activation order nor id order.
        val coupons = listOf(
            model("late", activation = "2026-12-09T00:00:00Z"),
            model("none-1"),
            model("early", activation = "2026-12-02T00:00:00Z"),
            model("none-2"),
        ).toCoupons(contentMapper, discountParser)
        // Activated coupons come first, earliest activation (Dec 2) before Dec 9. sortedWith is
        // stable, so the two unactivated coupons keep their input order whenever the comparator
        // ranks them equal.
        val sorted = coupons.sortedWith(ObserveCouponsUseCase.sortComparator).map { it.couponId }
        assertEquals(listOf("early", "late", "none-1", "none-2"), sorted)
    }
}
