/*
 * Defines the serialized shape of one event log entry: constructor fields map to snake_case keys,
 * the level is written as a string through LogLevelSerializer, and properties and timestamp need
 * contextual serializers registered in the format. Three body properties are computed at
 * construction and, because of EncodeDefault, are written even when they hold their defaults. Two
 * of them are copied out of metadata, so metadata must be set before they are read.
 */
package eventlog.model

import com.ixtafen.core.logging.Log
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.ixtafen.logging.eventlog.data.ws.EventLogModel")
public data class EventLogModel(
    @SerialName("sequence_id")
    public val sequenceId: Long,
    @SerialName("level")
    @Serializable(with = LogLevelSerializer::class)
    public val level: Log.Level,
    @SerialName("message")
    public val message: String,
    @SerialName("properties")
    public val properties: Map<String, @Contextual Any>,
    @SerialName("exception")
    public val exception: String?,
    @SerialName("environment")
    public val deviceInfo: EventLogDeviceInfoModel,
    @SerialName("metadata")
    public val metadata: EventLogMetaDataModel,
    @SerialName("timestamp")
    @Contextual
    public val timestamp: Instant,
) {
    // Kept out of the constructor, so equals, hashCode and toString ignore them.
    @SerialName("schema_version")
    @EncodeDefault
    public val schemaVersion: String = "2.0"

    @SerialName("application_id")
    @EncodeDefault
    public val applicationId: String = metadata.application

    /**
     * A null eventId in metadata still yields a string, so the event_id key is present in every
     * encoded entry.
     */
    @SerialName("event_id")
    @EncodeDefault
    public val eventId: String = metadata.eventId ?: ""
}
