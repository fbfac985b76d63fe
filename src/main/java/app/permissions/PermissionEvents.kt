/*
 * Defines the analytics events sent when the user accepts or rejects the pre-permission dialog or
 * the system prompt.
 */
package app.permissions

import app.tracking.AnalyticsEvent

object PermissionEvents {
    val systemAcceptEvent = AnalyticsEvent("system_permission_accept")
    val systemRejectEvent = AnalyticsEvent("system_permission_reject")
    val preAcceptEvent = AnalyticsEvent("pre_permission_dialog_accept")
    val preRejectEvent = AnalyticsEvent("pre_permission_dialog_reject")
}
