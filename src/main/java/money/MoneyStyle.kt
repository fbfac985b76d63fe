package money

/**
 * How an amount of money is drawn: whether its currency symbol and its decimals are drawn smaller than the
 * whole part (MoneyTextView's text styles).
 */
enum class MoneyStyle(val symbolSmall: Boolean, val decimalSmall: Boolean) {
    /** All parts at the text's own size, as in a row of text. */
    Regular(symbolSmall = false, decimalSmall = false),
}
