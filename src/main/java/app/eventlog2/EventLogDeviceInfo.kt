package app.eventlog2

/** The device details of an event log entry. */
typealias EventLogDeviceInfo = EventLogDeviceInfoEntity
