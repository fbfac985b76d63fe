/*
 * Encodes Log.Level as a plain string name and decodes it back, using one table for both
 * directions so the two mappings stay symmetric.
 */
package eventlog.model

import com.ixtafen.core.logging.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class LogLevelSerializer : KSerializer<Log.Level> {
    private val levelNames: Map<Log.Level, String> = mapOf(
        Log.Level.IGNORE to "",
        Log.Level.DEBUG to "Debug",
        Log.Level.INFO to "Info",
        Log.Level.WARNING to "Warning",
        Log.Level.ERROR to "Error",
        Log.Level.CRITICAL to "Critical",
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("logging.eventlog.LogLevelSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Log.Level {
        val name = decoder.decodeString()
        // The reverse lookup scans the entries linearly and is case-sensitive. Input such as
        // "debug" or any unlisted name makes first throw NoSuchElementException.
        return levelNames.entries.first { it.value == name }.key
    }

    override fun serialize(encoder: Encoder, value: Log.Level) {
        // getValue throws for any level missing from the table.
        encoder.encodeString(levelNames.getValue(value))
    }
}
