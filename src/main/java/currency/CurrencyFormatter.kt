/*
 * Formats amounts in a fixed currency. Implementers supply the amount formatters and the currency
 * properties.
 */
package currency

import com.ixtafen.core.resources.TextResource
import java.text.NumberFormat
import app.money.Amount

/**
 * Interface that defines methods to format currency ammounts for particular locale.
 */
interface CurrencyFormatter {

    fun formatAmount(amount: Amount): TextResource

    fun formatAmountWithDigits(
        amount: Amount,
        digits: Int = 2,
        withCurrency: Boolean = true,
    ): TextResource

    fun formatFloat(
        amount: Float,
        digits: Int = 2,
        withCurrency: Boolean = true,
    ): TextResource {
        // Wraps the float in this formatter's own currency code, so the caller cannot pick another
        // currency.
        return formatAmountWithDigits(Amount(currencyCode, amount), digits, withCurrency)
    }

    val numberFormat: NumberFormat

    val currencyCode: String

    val fractionDigits: Int
}
