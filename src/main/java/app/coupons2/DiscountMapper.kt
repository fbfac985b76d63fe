/*
 * Contract for turning a raw, untyped discount payload into a Discount.
 */
package app.coupons2

interface DiscountMapper {
    fun mapDiscount(discountRaw: Any): Discount
}
