/*
 * Requests the post-notifications permission through GetPermissionUseCase. A pre-permission dialog
 * is added only when the feature flag is on and the caller allows it. Unforced calls cap requests
 * at one, and no re-prompt interval is ever passed.
 */
package app.permissions2

import javax.inject.Inject
import app.permissions.PrePermissionImages
import app.permissions.PrePermissionParams
import app.permissions.PrePermissionStrings
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.permissions.PrePermissionDialogFeature
import permissions.handler.PostNotificationsPermission

class NotificationPermissionRequest @Inject constructor(
    private val featureManager: FeatureProvider,
    private val getPermission: GetPermissionUseCase,
) {
    private fun isPrePermissionEnabled() = featureManager.isEnabled(PrePermissionDialogFeature)

    suspend fun requestNotificationPermission(
        isForced: Boolean = false,
        shouldShowPrePermission: Boolean = true,
    ): Boolean {
        // Both the feature flag and shouldShowPrePermission must be true; if either is false, null
        // is sent and no dialog parameters reach getPermission.
        val prePermissionParams =
            if (isPrePermissionEnabled() && shouldShowPrePermission) {
                // cancelTextResId is null here, so these dialog parameters carry no cancel label.
                PrePermissionParams(
                    imageResId = PrePermissionImages.notifications,
                    titleResId = PrePermissionStrings.notificationsTitle,
                    bodyResId = PrePermissionStrings.notificationsBody,
                    confirmTextResId = PrePermissionStrings.notificationsConfirm,
                    cancelTextResId = null,
                )
            } else {
                null
            }
        // A forced request passes null instead of the cap of one.
        val maxRequestsCount = if (isForced) null else 1

        return getPermission(
            permissionName = PostNotificationsPermission.permission,
            permissionUniqueKey = "",
            prePermissionParams = prePermissionParams,
            trackingName = "notifications",
            maxRequestsCount = maxRequestsCount,
            duration = null,
        )
    }
}
