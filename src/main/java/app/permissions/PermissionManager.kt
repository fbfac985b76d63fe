/*
 * Checks and requests runtime permissions, optionally after an in-app pre-permission dialog.
 * checkPermission goes through requestPermissionsIfNeeded, which returns granted results straight
 * away when every permission is already held. Otherwise requestPermissions picks a handler, shows
 * the dialog if parameters are given, and then delegates to that handler. With useOverlayQueue the
 * whole flow runs inside the overlay manager, so it is ordered with other overlays. Handlers come
 * from an injected set, with the generic handler as the fallback.
 */
package app.permissions

import javax.inject.Inject
import app.dialogs.ActivityEngine
import app.dialogs.DialogManager
import app.dialogs.Overlay
import app.dialogs.OverlayManager
import app.dialogs.illustrationDialog
import app.model.color.DrawableResource
import app.tracking.Tracker
import com.ixtafen.core.resources.TextResource
import permissions.handler.GenericPermissionHandler
import permissions.handler.PermissionHandler

public class PermissionManager @Inject constructor(
    private val activityEngine: ActivityEngine,
    private val dialogManager: DialogManager,
    private val genericPermissionHandler: GenericPermissionHandler,
    private val overlayManager: OverlayManager,
    private val permissionHandlers: Set<@JvmSuppressWildcards PermissionHandler>,
    private val tracker: Tracker,
) {
    public suspend fun checkPermission(
        permission: String,
        prePermissionParams: PrePermissionParams?,
        useOverlayQueue: Boolean,
    ): Permission {
        // single() throws unless exactly one result comes back, so this relies on the handler
        // returning one entry for the one requested permission.
        return requestPermissionsIfNeeded(
            arrayOf(permission),
            prePermissionParams,
            useOverlayQueue,
        ).single()
    }

    /**
     * Uses the handler that findHandler picks, so a permission that no specific handler claims is
     * checked by the generic handler.
     */
    public fun isGranted(permission: String): Boolean =
        findHandler(arrayOf(permission)).hasPermission(permission)

    /**
     * Returns false when no activity is current.
     */
    public fun shouldShowRationale(permission: String): Boolean =
        activityEngine.getCurrentActivity()?.shouldShowRequestPermissionRationale(
            permission
        ) ?: false

    private suspend fun requestPermissionsIfNeeded(
        permissions: Array<String>,
        prePermissionParams: PrePermissionParams?,
        useOverlayQueue: Boolean,
    ): List<Permission> {
        // If even one permission is missing, all of them are requested together. For example, with
        // [A granted, B missing], both A and B go to the handler.
        if (permissions.any { permission -> !isGranted(permission) }) {
            return requestPermissions(permissions, prePermissionParams, useOverlayQueue)
        }
        return permissions.map { permission -> Permission(permission, true) }
    }

    // Falls back to the generic handler when no specific handler supports any of the permissions.
    private fun findHandler(permissions: Array<String>): PermissionHandler {
        // Picks the first matching handler for the earliest permission in array order. Among
        // several handlers matching the same permission, the set's iteration order decides.
        val handler = permissions
            .map { permission ->
                permissionHandlers.filter { handler ->
                    handler.canRequestPermission(permission)
                }
            }
            .flatten()
            .firstOrNull()
        return handler ?: genericPermissionHandler
    }

    private suspend fun requestPermissions(
        permissions: Array<String>,
        prePermissionParams: PrePermissionParams?,
        useOverlayQueue: Boolean,
    ): List<Permission> {
        // Shows the pre-permission dialog first when params are given; a declined dialog denies all permissions.
        suspend fun requestPermissions(): List<Permission> {
            val handler = findHandler(permissions)
            // With null params the dialog is skipped and treated as confirmed.
            val prePermissionSuccessful = prePermissionParams?.let {
                showPrePermissionDialog(prePermissionParams)
            } ?: true
            return if (prePermissionSuccessful) {
                // Every handler result is marked as pre-permission confirmed, including when no
                // dialog was shown.
                handler.requestPermissions(permissions).map { result ->
                    result.copy(isPrePermissionConfirmed = true)
                }
            } else {
                permissions.map { permission -> Permission(permission, false) }
            }
        }

        return if (useOverlayQueue) {
            overlayManager.showOverlay(Overlay.create(permissions)) {
                requestPermissions()
            }
        } else {
            requestPermissions()
        }
    }

    private suspend fun showPrePermissionDialog(prePermissionParams: PrePermissionParams): Boolean =
        dialogManager.showDialog(
            illustrationDialog {
                setIllustration(DrawableResource.fromRes(prePermissionParams.imageResId))
                setTitle(TextResource.fromRes(prePermissionParams.titleResId))
                setBody(TextResource.fromRes(prePermissionParams.bodyResId))
                setPrimaryButton(TextResource.fromRes(prePermissionParams.confirmTextResId))
                // The secondary button is added only when cancel text is supplied.
                prePermissionParams.cancelTextResId?.let {
                    setSecondaryButton(TextResource.fromRes(it))
                }
            },
            false,
        ).also {
            // Runs after the dialog returns, whichever button was chosen.
            tracker.trackPrePermissionPage(prePermissionParams)
        }
}
