/*
 * Serializes values of any type by converting them through a JsonElement with jsonToAny and
 * anyToJson. It works only with JSON encoders and decoders, because both casts fail on any other
 * format.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

class AnySerializer : KSerializer<Any> {
  override val descriptor = buildClassSerialDescriptor("Any")

  override fun deserialize(decoder: Decoder): Any {
    // A JSON null decodes to an empty string, because the result type is non-null.
    return (decoder as JsonDecoder).decodeJsonElement().jsonToAny() ?: ""
  }

  override fun serialize(encoder: Encoder, value: Any) {
    (encoder as JsonEncoder).encodeJsonElement(value.anyToJson())
  }
}
