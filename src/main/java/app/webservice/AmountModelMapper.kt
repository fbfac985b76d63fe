/*
 * Converts the serialized AmountModel into the app's Amount, passing both fields unchanged.
 */
package app.webservice

import app.money.Amount

fun AmountModel.toModel(): Amount = Amount(currency, value)
