/*
 * Holds the application id and version that are stamped onto each event log entry.
 */
package app.eventlog

class AppInfo(
  val applicationId: String,
  val appVersion: String,
)
