package eventlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values, not the property names, define the fields sent to the API.
 */
@Serializable
@SerialName("com.ixtafen.logging.eventlog.data.ws.EventLogMetaDataModel")
data class EventLogMetaDataModel(
    // The contract term for 'applicationEventId' is actually 'application_event_id'
    @SerialName("application_event_id") val eventId: String?,
    @SerialName("application_id") val application: String,
)
