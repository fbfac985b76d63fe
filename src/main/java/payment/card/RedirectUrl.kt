/*
 * Serializable pair of a page URL and a callback URL, converted into a WebRequestConfig.
 */
package payment.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.payment.data.card.RedirectUrl")
data class RedirectUrl(
    val url: String,
    val callbackUrl: String
)
