/*
 * Helpers that check a formatter's pattern for fraction digits and change the case of currency
 * symbols.
 */
package currency

import java.text.DecimalFormat

val CurrencyFormatter.hasNoFractionDigits: Boolean
    get() = (numberFormat as? DecimalFormat)?.let { !it.toPattern().contains(".##") } ?: false

fun CharSequence.currencySymbolLowercase() = toString().lowercase()

fun CharSequence.currencySymbolUppercase(): CharSequence = toString().uppercase().replace(".", "")
