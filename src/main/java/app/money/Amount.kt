/*
 * A money value: a currency string paired with a Float value.
 */
package app.money

data class Amount(
    val currency: String,
    val value: Float
)
