/*
 * Reads and writes an Instant as a string, parsing with defaultFormatter and writing with
 * formatInstant.
 */
package app.serial

import app.ext.formatInstant
import app.ext.parseInstant
import app.ext.defaultFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.Instant

class InstantSerializer : KSerializer<Instant> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): Instant {
    // Only the first 23 characters are parsed, and anything after them is dropped before
    // defaultFormatter sees the text. Shorter strings pass through unchanged, and if the trimmed
    // text doesn't fit the formatter, decoding fails.
    return decoder.decodeString().take(23).parseInstant(defaultFormatter)
  }

  override fun serialize(encoder: Encoder, value: Instant) {
    encoder.encodeString(value.formatInstant())
  }
}
