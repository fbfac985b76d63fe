/*
 * Holds an API error body decoded with kotlinx.serialization, where the name arrives under "name"
 * or "error" and the text under "description", "message" or "error_description". The description
 * property takes the first of these present, and warnIfMessageMissing logs to Logger, with the URL
 * and the other two texts, when "message" was absent.
 */
package com.ixtafen.core.ws.error

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonNames
import logging.Logger

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class NamedApiError(
  @JsonNames("error")
  val name: String,
  @SerialName("description")
  private val _description: String? = null,
  @SerialName("message")
  private val _message: String? = null,
  @SerialName("error_description")
  private val _errorDescription: String? = null,
  val details: Map<String, @Contextual Any> = mapOf(),
) {
  // First of the three text fields that is present, or empty.
  @Transient
  val description: String = _description ?: _message ?: _errorDescription ?: ""

  /**
   * Shared marker object handed to Logger.log as the exception argument; nothing here throws it.
   */
  object NamedApiErrorUnusedMessageException : Exception()

  fun warnIfMessageMissing(url: String) {
    if (_message == null) {
      Logger.log(
        NamedApiErrorUnusedMessageException,
        "NamedApiError message is null for %s, description is %s, error_description is %s",
        url, _description, _errorDescription,
      )
    }
  }
}
