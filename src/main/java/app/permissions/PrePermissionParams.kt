/*
 * Describes the pre-permission dialog's image and text resources. trackPrePermissionPage reports
 * the optional tracking page and parameters.
 */
package app.permissions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.tracking.TrackingPage

data class PrePermissionParams(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val bodyResId: Int,
    @StringRes val confirmTextResId: Int,
    @StringRes val cancelTextResId: Int?,
    val trackingPage: TrackingPage? = null,
    val trackingParams: Map<String, String> = mapOf()
)
