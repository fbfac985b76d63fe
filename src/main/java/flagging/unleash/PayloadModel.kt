/*
 * Serializable payload holding a type tag and its value as text.
 */
package flagging.unleash

import kotlinx.serialization.Serializable

@Serializable
internal data class PayloadModel(
	val type: String,
	val value: String,
)
