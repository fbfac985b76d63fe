/*
 * Holds a coupon's discount, price and label texts for display; only yourPriceLabel must be
 * non-null.
 */
package app.campaign

import app.coupons2.Discount
import app.money.Amount
import com.ixtafen.core.resources.TextResource

data class PriceTag(
    val discount: Discount? = null,
    val price: Amount?,
    val normalPriceLabel: TextResource?,
    val pricePerUnit: TextResource?,
    val yourPriceLabel: TextResource,
    val withCurrency: Boolean = false
)
