/*
 * Checks the camera permission either by only reading its grant state or by handing it to
 * GetPermissionUseCase with no pre-permission dialog parameters.
 */
package app.permissions2

import android.Manifest

class CameraPermissionCheck(
    private val getPermission: GetPermissionUseCase,
    private val getPermissionSilently: PermissionGrantCheck,
) {
    suspend fun checkCameraPermission(silently: Boolean = false): Boolean =
        if (silently) {
            // Silent mode never calls getPermission, so it can report the state but never prompts.
            getPermissionSilently.isPermissionGranted(permission)
        } else {
            // The permission name doubles as the unique key.
            getPermission(
                permissionName = permission,
                permissionUniqueKey = permission,
                prePermissionParams = null,
            )
        }

    private companion object {
        private val permission = Manifest.permission.CAMERA
    }
}
