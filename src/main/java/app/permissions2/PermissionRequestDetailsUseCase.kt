package app.permissions2

import javax.inject.Inject
import app.permissions.PermissionPreferences

/**
 * Reads the stored ask history for one permission and its unique key.
 */
class PermissionRequestDetailsUseCase @Inject constructor(
    private val preferences: PermissionPreferences,
) {
    /**
     * Knows how many times the system dialog and pre-permission dialog were shown, plus last
     * time permission was asked
     * @param permissionName name of the permission we want get details about
     * @param permissionUniqueKey will be joined with permissionName to generate a unique permission key
     * @return detailed permission request details
     */
    suspend fun loadRequestDetails(
        permissionName: String,
        permissionUniqueKey: Any?,
    ): PermissionRequestDetails {
        // All three values are read under the same combined key, so the counts belong to one
        // name-and-key pair.
        val permissionKey = permissionKey(permissionName, permissionUniqueKey)

        return PermissionRequestDetails(
            lastTimePermissionAsked = preferences.getLastTimePermissionAsked(permissionKey),
            howManyTimesPrePermissionShown = preferences.getHowManyTimesPrePermissionShown(permissionKey),
            howManyTimesSystemDialogShown = preferences.getHowManyTimesSystemDialogShown(permissionKey),
        )
    }
}
