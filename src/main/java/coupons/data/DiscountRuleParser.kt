/*
 * Turns a raw discount object into a Discount. It converts the object to JSON, decodes it as
 * LegacyDiscountModel with the injected Json, and maps its type string to at most one rule.
 */
package coupons.data

import javax.inject.Inject
import app.coupons2.Discount
import app.coupons2.DiscountMapper
import app.coupons2.FixedPrice
import app.coupons2.Percentage
import app.serial.anyToJson
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

class DiscountRuleParser @Inject constructor(private val json: Json) : DiscountMapper {

    override fun mapDiscount(discountRaw: Any): Discount {
        val discountObject = discountRaw.anyToJson()
        val discount = json.decodeFromJsonElement<LegacyDiscountModel>(discountObject)
        // Any other type string gives no rule rather than an error.
        val discountRule = when (discount.type) {
            "FixedPrice" -> FixedPrice(discount.value)
            "Percentage" -> Percentage(discount.value)
            else -> null
        }
        // e.g. type Percentage with value 20 gives Discount(1, [Percentage(20)]), and an unknown
        // type gives an empty rule list.
        return Discount(1, listOfNotNull(discountRule))
    }
}
