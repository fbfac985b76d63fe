/*
 * Two Kotlin objects expose R string and drawable ids. @JvmField makes each one a plain static
 * field, so Java code reads it without a getter. The location texts number four and the
 * notification texts three, with no cancel id.
 */
package app.permissions

import com.pelnoren.store.R

/** Texts of the pre-permission dialogs. */
object PrePermissionStrings {
    @JvmField val locationTitle = R.string.core_pre_permission_location_title
    @JvmField val locationBody = R.string.core_pre_permission_location_body
    @JvmField val locationConfirm = R.string.core_pre_permission_location_confirm
    @JvmField val locationCancel = R.string.core_pre_permission_location_cancel
    @JvmField val notificationsTitle = R.string.core_pre_permission_notifications_title
    @JvmField val notificationsBody = R.string.core_pre_permission_notifications_body
    @JvmField val notificationsConfirm = R.string.core_pre_permission_notifications_confirm
}

/** Illustrations of the pre-permission dialogs. */
object PrePermissionImages {
    @JvmField val location = R.drawable.core_pre_permission_location
    @JvmField val notifications = R.drawable.core_pre_permission_notifications
}
