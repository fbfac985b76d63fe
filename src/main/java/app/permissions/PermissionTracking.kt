/*
 * Builds tracking parameters and reports permission outcomes to the tracker.
 * trackPermissionRequest picks the events from the request type: a pre-permission flow records the
 * dialog result and, only if it was confirmed, the system result too.
 */
package app.permissions

import app.tracking.Tracker
import com.ixtafen.permissions.usecase.PermissionRequestType

/**
 * For example, name "camera", non-null params and count 2 give pre_permission_toggle=yes,
 * permission_name=camera and pre_permission_display_count=2. A null count leaves out the last key.
 */
fun buildTrackingParams(trackingName: String, prePermissionParams: PrePermissionParams?, numberOfPrePermission: Int? = null) =
    mutableMapOf<String, String>(
        "pre_permission_toggle" to if (prePermissionParams != null) "yes" else "no",
        "permission_name" to trackingName
    ).apply {
        numberOfPrePermission?.let {
            this["pre_permission_display_count"] = it.toString()
        }
    }

/**
 * Chooses accept or reject from isPrePermissionConfirmed. No display count is passed here, so that
 * key is left out.
 */
private fun Tracker.trackPrePermissionResult(permission: Permission, trackingName: String, prePermissionParams: PrePermissionParams?) {
    val event = if (permission.isPrePermissionConfirmed) {
        PermissionEvents.preAcceptEvent
    } else {
        PermissionEvents.preRejectEvent
    }

    trackEventWithParams(event, buildTrackingParams(trackingName, prePermissionParams))
}

fun Tracker.trackSystemPermissionResult(permission: Permission, trackingName: String, prePermissionParams: PrePermissionParams?) {
    val event = if (permission.granted) {
        PermissionEvents.systemAcceptEvent
    } else {
        PermissionEvents.systemRejectEvent
    }

    trackEventWithParams(event, buildTrackingParams(trackingName, prePermissionParams))
}

/**
 * Nothing is tracked when the params carry no tracking page.
 */
fun Tracker.trackPrePermissionPage(params: PrePermissionParams) {
    params.trackingPage?.let { trackingPage ->
        trackPageWithParams(page = trackingPage, params = params.trackingParams)
    }
}

fun Tracker.trackPermissionRequest(
    permission: Permission,
    trackingName: String,
    requestType: PermissionRequestType,
    prePermissionParams: PrePermissionParams?
) {
    when (requestType) {
        PermissionRequestType.PRE_PERMISSION -> {
            trackPrePermissionResult(
                permission,
                trackingName,
                prePermissionParams = prePermissionParams
            )

            // The system result is tracked only after the pre-permission dialog was confirmed, so
            // a rejection sends just the dialog event.
            if (permission.isPrePermissionConfirmed) {
                trackSystemPermissionResult(
                    permission,
                    trackingName,
                    prePermissionParams = prePermissionParams
                )
            }
        }

        PermissionRequestType.PERMISSION -> {
            trackSystemPermissionResult(
                permission,
                trackingName,
                prePermissionParams = prePermissionParams
            )
        }

        // Requests of type NONE record nothing.
        PermissionRequestType.NONE -> {}
    }
}
