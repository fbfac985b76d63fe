/*
 * Holds one log event: its level, group, action, code and id strings, message, property map,
 * optional exception text, device details, application id and timestamp. The id defaults to 0 when
 * not given.
 */
package app.eventlog2

import com.ixtafen.core.logging.Log
import kotlinx.datetime.Instant

data class EventLogEntity(
    val id: Long = 0,
    val level: Log.Level,
    val eventGroup: String,
    val eventAction: String,
    val eventCode: String,
    val eventId: String,
    val message: String,
    val properties: Map<String, Any>,
    val exception: String?,
    val deviceInfo: EventLogDeviceInfoEntity,
    val applicationId: String,
    val timestamp: Instant,
)
