/*
 * Requests a runtime permission: it decides whether to ask at all, whether to show a
 * pre-permission screen first, or whether to go straight to the system request. It then stores
 * updated show counters and, if asked to, tracks the outcome. invoke is the entry point and calls
 * requestPermission, either directly or inside an overlay. requestPermission resolves the request
 * type, asks permissionManager, and passes the result to persistPermissionResults. That method
 * reads the stored details for the name and unique key, adjusts the two counters and writes them
 * back with the current time.
 */
package app.permissions2

import javax.inject.Inject
import app.dialogs.OverlayManager
import app.dialogs.Overlay
import app.permissions.Permission
import app.permissions.PermissionManager
import app.permissions.PrePermissionParams
import app.permissions.PrePermissionScreen
import app.permissions.buildTrackingParams
import app.permissions.trackPermissionRequest
import app.tracking.Tracker
import com.ixtafen.permissions.usecase.PermissionRequestType
import kotlin.time.Duration
import kotlinx.datetime.Clock

class GetPermissionUseCase @Inject constructor(
    private val getPermissionRequestDetails: PermissionRequestDetailsUseCase,
    private val getPermissionRequestType: PermissionRequestTypeUseCase,
    private val overlayManager: OverlayManager,
    private val permissionManager: PermissionManager,
    private val tracker: Tracker,
    private val updatePermissionRequestDetails: UpdatePermissionRequestDetailsUseCase,
) {
    /**
     * Reads the stored counters, then writes them back. Example: with stored counts 2 and 1, a
     * denial after a PRE_PERMISSION request where the screen was confirmed stores 3 and 2. The
     * system-dialog counter depends only on isPrePermissionConfirmed, not on the request type.
     */
    private suspend fun persistPermissionResults(
        permissionResult: Permission,
        permissionUniqueKey: Any?,
        permissionRequestType: PermissionRequestType,
    ) {
        val existingPermissionDetails = getPermissionRequestDetails.loadRequestDetails(permissionResult.name, permissionUniqueKey)
        var howManyTimesPrePermissionShown = existingPermissionDetails.howManyTimesPrePermissionShown
        var howManyTimesSystemDialogShown = existingPermissionDetails.howManyTimesSystemDialogShown

        if (permissionResult.granted) {
            // The permission is granted: both counters start over.
            howManyTimesPrePermissionShown = 0
            howManyTimesSystemDialogShown = 0
        } else {
            // The permission is not granted: count the pre-permission screen
            // and the system dialog if they were shown.
            if (permissionRequestType == PermissionRequestType.PRE_PERMISSION) {
                ++howManyTimesPrePermissionShown
            }

            if (permissionResult.isPrePermissionConfirmed) {
                ++howManyTimesSystemDialogShown
            }
        }

        // The timestamp is refreshed on every call, including NONE-type checks and grants.
        updatePermissionRequestDetails(
            permissionResult.name,
            permissionUniqueKey,
            PermissionRequestDetails(
                Clock.System.now(),
                howManyTimesPrePermissionShown,
                howManyTimesSystemDialogShown,
            ),
        )
    }

    private suspend fun requestPermission(
        permissionName: String,
        permissionUniqueKey: Any?,
        prePermissionParams: PrePermissionParams?,
        trackingName: String?,
        maxRequestsCount: Int?,
        maxPrePermissionShowCount: Int?,
        duration: Duration?,
        useOverlayQueue: Boolean,
    ): Boolean {
        var permissionRequestType = getPermissionRequestType.resolveRequestType(
            permissionName,
            permissionUniqueKey,
            duration,
            maxRequestsCount,
            maxPrePermissionShowCount,
        )

        // NONE means no dialog is requested. The current grant state is still read and persisted,
        // so a grant found here still resets both counters.
        if (permissionRequestType == PermissionRequestType.NONE) {
            val hasPermission = permissionManager.isGranted(permissionName)
            persistPermissionResults(
                Permission(permissionName, hasPermission),
                permissionUniqueKey,
                permissionRequestType,
            )
            return hasPermission
        }

        // Any resolved type other than PRE_PERMISSION, or a missing params object, becomes
        // PERMISSION. This keeps the persisted and tracked type consistent with whether
        // pre-permission params are passed on.
        val prePermissionParamsToUse = when {
            prePermissionParams == null || permissionRequestType != PermissionRequestType.PRE_PERMISSION -> {
                permissionRequestType = PermissionRequestType.PERMISSION
                null
            }

            else -> {
                permissionRequestType = PermissionRequestType.PRE_PERMISSION

                // Fills in missing tracking data. A null trackingPage falls back to the default
                // pre-permission page. Empty trackingParams are built from trackingName when one
                // is given, and otherwise stay an empty map.
                prePermissionParams.copy(
                    trackingPage = prePermissionParams.trackingPage ?: PrePermissionScreen.prePermissionPage,
                    trackingParams = prePermissionParams.trackingParams.takeIf { it.isNotEmpty() }
                        ?: trackingName?.let { buildTrackingParams(trackingName, prePermissionParams) } ?: emptyMap()
                )
            }
        }

        val permissionResult = permissionManager.checkPermission(
            permissionName,
            prePermissionParamsToUse,
            useOverlayQueue,
        )

        // Results are persisted before tracking, so the counters are stored even when trackingName
        // is null.
        persistPermissionResults(permissionResult, permissionUniqueKey, permissionRequestType)

        if (trackingName != null) {
            tracker.trackPermissionRequest(
                permissionResult,
                trackingName,
                permissionRequestType,
                prePermissionParamsToUse,
            )
        }

        return permissionResult.granted
    }

    suspend operator fun invoke(
        permissionName: String,
        permissionUniqueKey: Any?,
        prePermissionParams: PrePermissionParams?,
        trackingName: String? = null,
        maxRequestsCount: Int? = null,
        maxPrePermissionShowCount: Int? = null,
        duration: Duration? = null,
        useOverlayQueue: Boolean = true,
    ): Boolean {
        // When the flag is true it is only passed through to checkPermission. When it is false,
        // the whole request runs inside withOverlay under an identifier built from the permission
        // name, and that result is returned.
        if (useOverlayQueue) {
            return requestPermission(
                permissionName,
                permissionUniqueKey,
                prePermissionParams,
                trackingName,
                maxRequestsCount,
                maxPrePermissionShowCount,
                duration,
                useOverlayQueue,
            )
        } else {
            return overlayManager.withOverlay(Overlay.createIdentifier(permissionName)) {
                requestPermission(
                    permissionName,
                    permissionUniqueKey,
                    prePermissionParams,
                    trackingName,
                    maxRequestsCount,
                    maxPrePermissionShowCount,
                    duration,
                    useOverlayQueue,
                )
            }
        }
    }
}
