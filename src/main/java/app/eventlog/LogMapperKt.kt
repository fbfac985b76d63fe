/*
 * Converts a core Log into a stored EventLogEntity, then converts that entity into the
 * EventLogModel sent upstream. toEventLog captures device details from Build, the caller's AppInfo
 * and the current time. toRemoteEvent reads those values back and combines the event id parts into
 * the upload message and metadata.
 */
package app.eventlog

import android.os.Build
import app.config.AppConfig
import app.eventlog2.EventLogDeviceInfo
import app.eventlog2.EventLogEntity
import app.ext.capitalize
import com.ixtafen.core.logging.Log
import eventlog.model.EventLogDeviceInfoModel
import eventlog.model.EventLogMetaDataModel
import eventlog.model.EventLogModel
import kotlinx.datetime.Clock

fun Log.toEventLog(appInfo: AppInfo): EventLogEntity {
  // Field validation is skipped in production releases
  if (!AppConfig.isProductionRelease) {
    require(eventGroup.isNotEmpty()) { "Logs must have a valid event id group" }
    require(eventAction.isNotEmpty()) { "Logs must have a valid event id action" }
    require(eventCode.isNotEmpty()) { "Logs must have a valid event id code" }
    require(message.isNotEmpty()) { "Logs must have a valid message" }
  }
  return EventLogEntity(
    level = level,
    eventGroup = eventGroup,
    eventAction = eventAction,
    eventCode = eventCode,
    eventId = eventCode,
    message = message,
    properties = properties,
    exception = exception,
    deviceInfo = EventLogDeviceInfo(
      osVersion = Build.VERSION.RELEASE,
      deviceModel = Build.MODEL,
      deviceManufacturer = Build.MANUFACTURER,
      appVersion = appInfo.appVersion,
    ),
    applicationId = appInfo.applicationId,
    timestamp = Clock.System.now(),
  )
}

/**
 * For example, group "sync", action "start", code "e1" and message "done" give the message "Sync -
 * start: done" and the eventId "sync.start.e1".
 */
internal fun EventLogEntity.toRemoteEvent() =
  EventLogModel(
    sequenceId = id,
    level = level,
    message = "${eventGroup.capitalize()} - $eventAction: $message",
    properties = properties,
    exception = exception,
    deviceInfo = EventLogDeviceInfoModel(
      osVersion = deviceInfo.osVersion,
      deviceModel = deviceInfo.deviceModel,
      deviceManufacturer = deviceInfo.deviceManufacturer,
      appVersion = deviceInfo.appVersion,
    ),
    metadata = EventLogMetaDataModel(
      eventId = "$eventGroup.$eventAction.$eventCode",
      application = applicationId,
    ),
    timestamp = timestamp,
  )
