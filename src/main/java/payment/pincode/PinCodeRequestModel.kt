/*
 * Serializable body carrying the PIN, encoded as a single pin field.
 */
package payment.pincode

import kotlinx.serialization.Serializable

@Serializable
data class PinCodeRequestModel(
    val pin: String,
)
