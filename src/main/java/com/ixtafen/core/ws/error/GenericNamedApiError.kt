package com.ixtafen.core.ws.error

import api.core.CodedError
import api.core.ErrorMessage
import api.core.GenericActionError
import api.core.ResourceErrorInfo
import app.config.CommonStrings

/**
 * Generic error mapping for NamedApiError messages from backend.
 *
 * Maps a `NamedApiError` to the GenericNamedApiError entry with the same code. If no entry matches,
 * it defaults to GenericActionError.
 *
 * Add new entries for new `NamedApiError` errors being handled.
 */
enum class GenericNamedApiError(
    override val code: String,
    override val titleResId: Int,
    override val bodyResId: Int,
) : ResourceErrorInfo, CodedError {
    TOO_MANY_SUBSCRIBED_CARDS(
        "TooManySubscribedCards",
        CommonStrings.tooManySubscribedCardsTitle,
        CommonStrings.tooManySubscribedCardsBody,
    ),
    /**
     * Required terminator before the companion object; new entries go above it.
     */
    ;

    companion object {
        @JvmField
        val FACTORY =
            ErrorMessage.ErrorMapper<NamedApiError> { error ->
                entries.find { it.code == error.name } ?: GenericActionError
            }
    }
}
