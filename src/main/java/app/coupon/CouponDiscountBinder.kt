/*
 * Binds a MoneyTextView to either a percentage discount or a plain price, then requests layout.
 */
package app.coupon

import app.coupons2.Discount
import app.coupons2.findPercentage
import app.money.Amount
import com.ixtafen.core.ui.MoneyTextView

fun MoneyTextView.bindDiscount(
    price: Amount?,
    discount: Discount?,
    withCurrency: Boolean?,
    withLeadingMinus: Boolean,
) {
    val discountThresholdRange = discount?.rules?.findPercentage()
    if (discountThresholdRange != null) {
        value = null
        symbol = null
        integerDefault =
            buildString {
                if (withLeadingMinus) {
                    append('-')
                }
                // The fraction is scaled by 100 through BigDecimal and truncated to an Int. So
                // 0.15 shows as 15, or as -15 when withLeadingMinus is set.
                append(discountThresholdRange.value.toString().toBigDecimal().movePointRight(2).toInt())
            }
        decimalDefault = "%"
    } else {
        setMoney(price, withCurrency = withCurrency ?: false)
    }
    requestLayout()
}
