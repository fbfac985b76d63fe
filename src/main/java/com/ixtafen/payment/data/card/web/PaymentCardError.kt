/*
 * Maps payment-card API errors to a title and body string resource. FACTORY matches an incoming
 * NamedApiError's name against each entry's code and returns GenericActionError when none matches.
 */
package com.ixtafen.payment.data.card.web

import com.ixtafen.core.ws.error.NamedApiError
import api.core.CodedError
import api.core.ErrorMessage
import api.core.GenericActionError
import api.core.ResourceErrorInfo
import resources.StringResource

enum class PaymentCardError(
    override val code: String,
    override val titleResId: Int,
    override val bodyResId: Int,
) : ResourceErrorInfo, CodedError {
    CARD_NOT_FOUND("CardNotFound", StringResource.card_not_found_message, StringResource.no_card_found),
    ACTIVE_CARD_ALREADY_EXIST("ActiveCardAlreadyExist", StringResource.active_card, StringResource.give_active_to_new),
    ACTIVE_CARD_MISSING("ActiveCardMissing", StringResource.active_card, StringResource.no_active_card),
    TOO_MANY_SUBSCRIBED_CARDS("TooManySubscribedCards", StringResource.maximum_number_of_cards, StringResource.delete_card_to_add),
    ;
    companion object {
        @JvmField
        val FACTORY = ErrorMessage.ErrorMapper<NamedApiError> { error ->
            values().firstOrNull { it.code == error.name }
                ?: GenericActionError
        }
    }
}
