/*
 * Requests fine location permission in one of two ways: it either reads the grant state silently
 * or calls GetPermissionUseCase. In the second case it adds pre-permission dialog resources when
 * PrePermissionDialogFeature is enabled, allows at most three pre-permission showings and uses a
 * re-prompt interval from that feature's metadata. The caller's key is passed through unchanged as
 * the unique key.
 */
package app.permissions2

import android.Manifest.permission.ACCESS_FINE_LOCATION
import app.ext.toLongOrNull
import app.permissions.PrePermissionImages
import app.permissions.PrePermissionParams
import app.permissions.PrePermissionStrings
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.permissions.PrePermissionDialogFeature
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class LocationPermissionRequest(
    private val featureManager: FeatureProvider,
    private val getPermission: GetPermissionUseCase,
    private val getPermissionSilently: PermissionGrantCheck,
) {
    /**
     * This is read on each request, so toggling the feature takes effect on the next call.
     */
    private fun isPrePermissionEnabled() = featureManager.isEnabled(PrePermissionDialogFeature)

    suspend fun requestLocationPermission(
        key: Any?,
        isForced: Boolean = false,
        silently: Boolean = false,
    ): Boolean =
        if (silently) {
            // Silent mode ignores the caller key, the dialog resources and the interval, and only
            // reports the current grant.
            getPermissionSilently.isPermissionGranted(locationPermission)
        } else {
            val prePermissionParams =
                if (isPrePermissionEnabled()) {
                    PrePermissionParams(
                        imageResId = PrePermissionImages.location,
                        titleResId = PrePermissionStrings.locationTitle,
                        bodyResId = PrePermissionStrings.locationBody,
                        confirmTextResId = PrePermissionStrings.locationConfirm,
                        cancelTextResId = PrePermissionStrings.locationCancel,
                    )
                } else {
                    null
                }
            // Forcing drops the interval entirely; otherwise the "prompt_time_interval" metadata
            // entry is read, and a missing metadata map makes the safe call yield null before
            // conversion.
            val durationResult =
                if (isForced) {
                    null
                } else {
                    featureManager
                        .getMetadata(PrePermissionDialogFeature)
                        ?.get("prompt_time_interval")
                        .toLongOrNull()
                }
            // The value counts seconds, so an entry of "86400" becomes a one-day Duration, while
            // null stays null.
            val duration = if (durationResult != null) durationResult.toDuration(DurationUnit.SECONDS) else null

            getPermission(
                permissionName = locationPermission,
                permissionUniqueKey = key,
                prePermissionParams = prePermissionParams,
                trackingName = "location",
                maxPrePermissionShowCount = 3,
                duration = duration,
            )
        }

    private companion object {
        private val locationPermission = ACCESS_FINE_LOCATION
    }
}
