/*
 * Reads and writes a LocalDate as a string through parseLocalDate and formatLocalDate.
 */
package app.serial

import app.ext.formatLocalDate
import app.ext.parseLocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDate

class LocalDateSerializer : KSerializer<LocalDate> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): LocalDate {
    // The whole string is parsed with no trimming, unlike the Instant and LocalDateTime
    // serializers, so any extra characters reach parseLocalDate.
    return decoder.decodeString().parseLocalDate()
  }

  override fun serialize(encoder: Encoder, value: LocalDate) {
    // The written text is whatever formatLocalDate produces, and decoding it again depends on
    // parseLocalDate accepting that same form.
    encoder.encodeString(value.formatLocalDate())
  }
}
