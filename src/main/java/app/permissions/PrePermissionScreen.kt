/*
 * Declares the tracking page reported for the pre-permission dialog view.
 */
package app.permissions

import app.tracking.TrackingPage

object PrePermissionScreen {
    val prePermissionPage = TrackingPage("dialog_pre_permission", "Pre-permission Dialog View")

}
