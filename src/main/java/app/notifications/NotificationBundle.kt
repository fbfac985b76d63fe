/*
 * Turns a push bundle into tracking parameters, returning null unless both "_dId" and "_mId"
 * strings are present.
 */
package app.notifications

import android.os.Bundle

internal fun Bundle.toTrackingParams(
    action: String
): Map<String, String>? {
    val deliveryId = getString("_dId") ?: return null
    val broadlogId = getString("_mId") ?: return null
    return mapOf(
        "deliveryId" to deliveryId,
        "broadlogId" to broadlogId,
        "action" to action,
    )
}
