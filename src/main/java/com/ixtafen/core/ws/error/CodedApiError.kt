/*
 * Deserializes a backend error body whose numeric code may arrive under one of three JSON keys and
 * exposes one resolved code. logMissingCode reports to Timber when the primary key was absent,
 * passing a single shared exception object.
 */
package com.ixtafen.core.ws.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Models the coded error responses.
 */
@Serializable
data class CodedApiError(
    @SerialName("code")
    private val _code: Int? = null,
    @SerialName("statusCode")
    private val _statusCode: Int? = null,
    @SerialName("errorCode")
    private val _errorCode: Int? = null,
    @SerialName("message")
    val message: String?,
    @SerialName("details")
    val details: String? = null,
) {
    @Transient
    val code: Int = _code ?: _statusCode ?: _errorCode ?: 0

    object CodedApiErrorUnusedCodeException : Exception()

    fun logMissingCode(url: String) {
        if (_code == null) {
            timber.log.Timber.e(
                CodedApiErrorUnusedCodeException,
                "CodedApiError code is null for %s, statusCode is %s, errorCode is %s",
                url,
                _statusCode,
                _errorCode,
            )
        }
    }

    companion object
}
