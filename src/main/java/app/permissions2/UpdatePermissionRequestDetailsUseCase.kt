/*
 * Writes one PermissionRequestDetails to preferences as three separate values. All three are
 * stored under one key built from the permission name and the optional unique key.
 */
package app.permissions2

import javax.inject.Inject
import app.permissions.PermissionPreferences

class UpdatePermissionRequestDetailsUseCase @Inject constructor(
    private val preferences: PermissionPreferences,
) {
    suspend operator fun invoke(
        permissionName: String,
        permissionUniqueKey: Any?,
        details: PermissionRequestDetails,
    ) {
        // The same key groups all three values for one name and unique-key pair.
        val permissionKey = permissionKey(permissionName, permissionUniqueKey)
        preferences.setLastTimePermissionAsked(permissionKey, details.lastTimePermissionAsked)
        preferences.setHowManyTimesPrePermissionShown(permissionKey, details.howManyTimesPrePermissionShown)
        preferences.setHowManyTimesSystemDialogShown(permissionKey, details.howManyTimesSystemDialogShown)
    }
}
