/*
 * Converts ConfirmedPaymentOption objects into serializable models, copying the id and parameters
 * unchanged; the list form maps each element in order.
 */
package app.di3

import com.ixtafen.payment.data.ConfirmedPaymentOption

fun ConfirmedPaymentOption.toConfirmedPaymentOption(): ConfirmedPaymentOptionModel =
    ConfirmedPaymentOptionModel(
        id = id,
        parameters = parameters
    )

fun List<ConfirmedPaymentOption>.toConfirmedPaymentOptions(): List<ConfirmedPaymentOptionModel> =
    map(ConfirmedPaymentOption::toConfirmedPaymentOption)
