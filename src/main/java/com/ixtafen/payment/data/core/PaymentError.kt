/*
 * Maps named API errors to payment-specific error messages. Each enum entry pairs a server error
 * code string with title and body string resources. The FACTORY mapper finds the entry whose code
 * matches the incoming error's name, and falls back to GenericActionError when none matches.
 */
package com.ixtafen.payment.data.core

import api.core.CodedError
import api.core.ErrorMessage
import api.core.GenericActionError
import api.core.ResourceErrorInfo
import app.config.CommonStrings
import app.di3.StringRes
import com.ixtafen.core.ws.error.NamedApiError

enum class PaymentError(
    override val code: String,
    override val titleResId: Int,
    override val bodyResId: Int,
) : ResourceErrorInfo, CodedError {

    PAYMENT_HAS_BEEN_CANCELED("PaymentHasBeenCanceled", StringRes.paymentCanceledTitle, StringRes.paymentCanceledBody),
    CARD_NOT_FOUND("CardNotFound", CommonStrings.cardNotFoundTitle, CommonStrings.cardNotFoundBody),
    CARD_EXPIRED("CardExpired", CommonStrings.cardExpiredTitle, CommonStrings.cardExpiredBody),
    TOO_MANY_SUBSCRIBED_CARDS("TooManySubscribedCards", CommonStrings.tooManySubscribedCardsTitle, CommonStrings.tooManySubscribedCardsBody);

    companion object {

        @JvmField
        val FACTORY: ErrorMessage.ErrorMapper<NamedApiError> = object : ErrorMessage.ErrorMapper<NamedApiError> {
            override fun map(error: NamedApiError): ErrorMessage {
                // The match is exact and case-sensitive. For example, the name "CardExpired"
                // yields CARD_EXPIRED, while "cardexpired" or an unknown name falls through to
                // GenericActionError.
                val paymentError = entries.firstOrNull { it.code == error.name }
                return paymentError ?: GenericActionError
            }
        }

    }

}
