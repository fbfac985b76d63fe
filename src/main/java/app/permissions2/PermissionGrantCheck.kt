package app.permissions2

import app.permissions.PermissionManager

/**
 * Takes permission related param as input and checks whether that permission is granted or not.
 */
class PermissionGrantCheck(
    private val permissionManager: PermissionManager,
) {
    /**
     * @param permissionName name of the android permission.
     * @return Boolean depending on the requested permission is granted or not.
     */
    fun isPermissionGranted(permissionName: String): Boolean {
        // Only reads the grant state and never prompts, which is why silent checks go through
        // here.
        val isPermissionGranted = permissionManager.isGranted(permission = permissionName)

        return isPermissionGranted
    }
}
