/*
 * Serializable toggle state. A missing variant defaults to one named "disabled".
 */
package flagging.unleash

import kotlinx.serialization.Serializable

@Serializable
internal data class ToggleModel(
	val name: String,
	val enabled: Boolean,
	val variant: VariantModel = VariantModel(
		name = "disabled",
	),
)
