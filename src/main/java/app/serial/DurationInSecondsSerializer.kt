/*
 * Reads and writes a Duration as a whole number of seconds stored in a long.
 */
package app.serial

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DurationInSecondsSerializer : KSerializer<Duration> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("DurationInSeconds", PrimitiveKind.LONG)

  override fun deserialize(decoder: Decoder): Duration = decoder.decodeLong().toDuration(DurationUnit.SECONDS)
  override fun serialize(encoder: Encoder, value: Duration) {
    // inWholeSeconds drops the fractional part, so 1.9 seconds is written as 1 and reads back as
    // exactly 1 second. Sub-second precision therefore doesn't survive a round trip through this
    // serializer.
    encoder.encodeLong(value.inWholeSeconds)
  }
}
