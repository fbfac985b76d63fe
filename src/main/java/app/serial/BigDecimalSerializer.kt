/*
 * Reads and writes BigDecimal as a JSON double, so any precision a double can't hold is lost in
 * both directions.
 */
package app.serial

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class BigDecimalSerializer : KSerializer<BigDecimal> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.DOUBLE)

  override fun deserialize(decoder: Decoder): BigDecimal {
    // Going through the double's toString gives its short decimal text, so a decoded 0.1 becomes
    // BigDecimal("0.1") and not the long exact binary value.
    return BigDecimal(decoder.decodeDouble().toString())
  }

  override fun serialize(encoder: Encoder, value: BigDecimal) {
    encoder.encodeDouble(value.toDouble())
  }
}
