/*
 * Reads and writes a LocalDateTime as a string through parseLocalDateTime and formatLocalDateTime.
 */
package app.serial

import app.ext.formatLocalDateTime
import app.ext.parseLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDateTime

class LocalDateTimeSerializer : KSerializer<LocalDateTime> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): LocalDateTime {
    // Only the first 19 characters are parsed, and anything after them is dropped before parsing.
    // Shorter strings pass through unchanged and must already fit parseLocalDateTime.
    return decoder.decodeString().take(19).parseLocalDateTime()
  }

  override fun serialize(encoder: Encoder, value: LocalDateTime) {
    encoder.encodeString(value.formatLocalDateTime())
  }
}
