/*
 * Stored request history for a permission: last ask time and show counters.
 */
package app.permissions2

import kotlinx.datetime.Instant

data class PermissionRequestDetails(
    val lastTimePermissionAsked: Instant,
    val howManyTimesPrePermissionShown: Int,
    val howManyTimesSystemDialogShown: Int,
)
