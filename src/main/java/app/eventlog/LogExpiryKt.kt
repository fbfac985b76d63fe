/*
 * Tells whether a stored event log entry is older than 30 days.
 */
package app.eventlog

import app.eventlog2.EventLogEntity
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days

internal fun EventLogEntity.isExpired(): Boolean {
  // The comparison is strict, so an entry exactly 30 days old still counts as current.
  return timestamp < Clock.System.now().minus(30.days)
}
