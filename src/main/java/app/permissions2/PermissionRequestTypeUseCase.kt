package app.permissions2

import javax.inject.Inject
import app.permissions.PermissionManager
import com.ixtafen.permissions.usecase.PermissionRequestType
import kotlin.time.Duration
import kotlinx.datetime.Clock

class PermissionRequestTypeUseCase @Inject constructor(
    private val getPermissionRequestDetails: PermissionRequestDetailsUseCase,
    private val permissionManager: PermissionManager,
) {
    private fun isDurationElapsed(
        requestDetails: PermissionRequestDetails,
        duration: Duration?,
    ): Boolean =
        if (duration == null) {
            true
        } else {
            Clock.System
                .now() > requestDetails.lastTimePermissionAsked.plus(duration)
        }

    /**
     * Resolves request type for the given details and constraints.
     * Knows how many times the system dialog and pre-permission dialog were shown, plus last
     * time permission was asked
     * @param permissionName name of the permission we want get details about
     * @param permissionUniqueKey will be joined with permissionName to generate a unique permission key
     * @param duration a duration between requesting permission and now. E.g every day, week and so on
     * @param maxRequestsCount max times to be asked for permission
     * @param maxPrePermissionShowCount max times to show pre-permission
     * @return an enum constant to define which dialog (system or pre-permission) should be displayed
     * or none if [duration] and [maxRequestsCount] didn't meet their conditions.
     */
    suspend fun resolveRequestType(
        permissionName: String,
        permissionUniqueKey: Any?,
        duration: Duration?,
        maxRequestsCount: Int?,
        maxPrePermissionShowCount: Int?,
    ): PermissionRequestType {
        val requestDetails =
            getPermissionRequestDetails.loadRequestDetails(
                permissionName = permissionName,
                permissionUniqueKey = permissionUniqueKey,
            )
        val permissionRationale = permissionManager.shouldShowRationale(permission = permissionName)
        val systemDialogShownCount = requestDetails.howManyTimesSystemDialogShown
        val prePermissionShownCount = requestDetails.howManyTimesPrePermissionShown
        val durationElapsed = isDurationElapsed(requestDetails = requestDetails, duration = duration)
        // A null cap means the system dialog count is never limited.
        val maxRequestsCount = maxRequestsCount ?: Int.MAX_VALUE

        return if (durationElapsed) {
            // Branch order matters: once the pre-permission cap is reached, the system dialog is
            // chosen even if the request cap is also reached.
            when {
                prePermissionShownCount >= (maxPrePermissionShowCount ?: Int.MAX_VALUE) ->
                    PermissionRequestType.PERMISSION

                // The first ask goes through the pre-permission dialog, unless its cap was already
                // reached.
                systemDialogShownCount == 0 -> PermissionRequestType.PRE_PERMISSION

                // Stops asking once the system dialog has been shown the allowed number of times.
                systemDialogShownCount >= maxRequestsCount -> PermissionRequestType.NONE

                // When the platform asks for a rationale, the pre-permission dialog is shown again
                // before the system dialog.
                permissionRationale -> PermissionRequestType.PRE_PERMISSION

                else -> PermissionRequestType.PERMISSION
            }
        } else {
            // Nothing is shown until the interval has passed.
            PermissionRequestType.NONE
        }
    }
}
