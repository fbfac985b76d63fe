/*
 * Holds the OS, device model, manufacturer and app version strings attached to each log event.
 */
package app.eventlog2

data class EventLogDeviceInfoEntity(
    val osVersion: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val appVersion: String,

) {

}
