/*
 * Converts serializable toggle models into Unleash Toggle objects and back, walking toggle, then
 * variant, then the optional payload. Going in, the payload text is parsed into a typed JSON node.
 * Going out, the node is flattened with asText. So a payload such as "true" leaves as a boolean
 * node and comes back as the text "true".
 */
package flagging.unleash

import app.ext.toLongOrNull
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import io.getunleash.data.Payload
import io.getunleash.data.Toggle
import io.getunleash.data.Variant

internal fun ToggleModel.toToggle() = Toggle(name, enabled, variant.toVariant())

private fun VariantModel.toVariant() = Variant(name, enabled, payload?.toPayload())

private fun PayloadModel.toPayload() = Payload(type, value.parseValue())

// Tries boolean, then long, then double, and falls back to a text node.
private fun String.parseValue(): JsonNode {
	val jsonMapper = ObjectMapper()
	// toBooleanStrictOrNull matches only the exact lowercase "true" or "false". So "True" is not
	// read as a boolean and moves on to the numeric checks.
	val value = toBooleanStrictOrNull()?.let { jsonMapper.valueToTree<JsonNode>(it) }
		?: toLongOrNull()?.let { jsonMapper.valueToTree<JsonNode>(it) }
		?: toDoubleOrNull()?.let { jsonMapper.valueToTree<JsonNode>(it) }
		?: jsonMapper.valueToTree(this)

	return value
}

internal fun Toggle.toToggleModel() = ToggleModel(name, enabled, variant.toVariantModel())

private fun Variant.toVariantModel() = VariantModel(name, enabled, payload?.toPayloadModel())

/**
 * asText gives the textual form of number and boolean nodes. For example, a long node holding 12
 * gives "12".
 */
private fun Payload.toPayloadModel() = PayloadModel(type, value.asText())
