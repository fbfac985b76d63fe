/*
 * Every form property is bindable and announces its changes under its BindingIds entry.
 * requestSelectedPermission reads the form when it runs and writes one line to statusText.
 * checkAllPermissions ignores the form and lists the grant for each entry.
 */
package sandbox.permissions

import android.Manifest
import app.observable.bindable
import app.permissions.PermissionManager
import app.permissions.PrePermissionImages
import app.permissions.PrePermissionParams
import app.permissions.PrePermissionStrings
import app.permissions2.GetPermissionUseCase
import app.sandbox.di.BindingIds
import com.ixtafen.core.arch.mvvm.BaseViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * The permissions sandbox: asks for the chosen permission through the app's permission request
 * (GetPermissionUseCase) with the limits the form sets - pre-permission dialog, how often it and the system
 * dialog may show, how long to wait between asks (seconds) - or, with "unlimited", with none; a silent check
 * only reads the grant. The status line tells the outcome.
 */
class SandboxPermissionsViewModel @Inject constructor(
    private val getPermission: GetPermissionUseCase,
    private val permissionManager: PermissionManager,
) : BaseViewModel<Any>() {

    /**
     * selectedPermissionPosition indexes this list, so the order matters: position 0 is camera, 1
     * is location and 2 is notifications.
     */
    val permissions: List<SandboxPermission> = listOf(
        SandboxPermission(Manifest.permission.CAMERA, "Camera"),
        SandboxPermission(Manifest.permission.ACCESS_FINE_LOCATION, "Location"),
        SandboxPermission(Manifest.permission.POST_NOTIFICATIONS, "Notifications"),
    )

    /**
     * Starts at 0 (camera). List indexing throws for any position outside 0..2.
     */
    var selectedPermissionPosition: Int by bindable(0, BindingIds.selectedPermissionPosition)
    var isSilentCheck: Boolean by bindable(false, BindingIds.silentCheck)
    var isUnlimited: Boolean by bindable(false, BindingIds.unlimited)
    var isPrePermissionEnabled: Boolean by bindable(false, BindingIds.prePermissionEnabled)
    var isMaxPrePermissionShowCountEnabled: Boolean by bindable(false, BindingIds.maxPrePermissionShowCountEnabled)
    /**
     * The limit fields hold raw text. limit() parses them only when a request starts.
     */
    var maxPrePermissionShowCount: String by bindable("", BindingIds.maxPrePermissionShowCount)
    var isMaxRequestsCountEnabled: Boolean by bindable(false, BindingIds.maxRequestsCountEnabled)
    var maxRequestsCount: String by bindable("", BindingIds.maxRequestsCount)
    var isDurationEnabled: Boolean by bindable(false, BindingIds.durationEnabled)
    var duration: String by bindable("", BindingIds.duration)
    var statusText: String by bindable("", BindingIds.statusText)

    /**
     * Returns null when isUnlimited is on or this field's switch is off. Otherwise it parses the
     * trimmed text, so " 12 " gives 12, while "", "abc" or "1.5" give null, the same value that
     * unlimited passes.
     */
    private fun limit(enabled: Boolean, text: String): Int? =
        if (isUnlimited || !enabled) null else text.trim().toIntOrNull()

    fun requestSelectedPermission() {
        // The permission is read before the launch, so a later spinner change does not alter this
        // request.
        val permission = permissions[selectedPermissionPosition]
        launchOnInactive {
            // A silent check only reads the current grant and ignores every limit field and the
            // pre-permission switch.
            val granted = if (isSilentCheck) {
                permissionManager.isGranted(permission.name)
            } else {
                // permissionUniqueKey stays null. The duration field is read as whole seconds, so
                // a field of 30 becomes 30.seconds.
                getPermission(
                    permissionName = permission.name,
                    permissionUniqueKey = null,
                    prePermissionParams = if (isPrePermissionEnabled) prePermissionParams() else null,
                    maxRequestsCount = limit(isMaxRequestsCountEnabled, maxRequestsCount),
                    maxPrePermissionShowCount = limit(isMaxPrePermissionShowCountEnabled, maxPrePermissionShowCount),
                    duration = limit(isDurationEnabled, duration)?.seconds,
                )
            }
            // Writes, for example, "Camera: granted". Each request replaces the previous status.
            statusText = "${permission.title}: ${if (granted) "granted" else "not granted"}"
        }
    }

    fun checkAllPermissions() {
        // Writes one line per permission in list order, for example "Camera: granted\nLocation:
        // not granted\nNotifications: not granted". isGranted is called here directly, outside
        // launchOnInactive.
        statusText = permissions.joinToString("\n") { permission ->
            "${permission.title}: ${if (permissionManager.isGranted(permission.name)) "granted" else "not granted"}"
        }
    }

    /**
     * The pre-permission dialog uses the location image and texts whichever permission is
     * selected.
     */
    private fun prePermissionParams() = PrePermissionParams(
        imageResId = PrePermissionImages.location,
        titleResId = PrePermissionStrings.locationTitle,
        bodyResId = PrePermissionStrings.locationBody,
        confirmTextResId = PrePermissionStrings.locationConfirm,
        cancelTextResId = PrePermissionStrings.locationCancel,
    )
}
