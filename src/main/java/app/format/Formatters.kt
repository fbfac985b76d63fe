package app.format

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/** A quantity as the shopping list shows it: whole numbers without decimals, others with up to two. */
fun Float.formatAmount(): String = DecimalFormat("0.##").format(this)

/** Prices of shopping-list items, in the app's currency (Canadian dollars). */
object PriceFormatter {
    fun format(price: Float): String = NumberFormat.getCurrencyInstance(Locale.CANADA).format(price)
}
