package com.ixtafen.dalnevio

import android.net.Uri
import app.core.UriBuilderHelper
import app.ext.isAppLink

/**
 * The POS check-in link a till's QR code holds: https://<app link host>/checkin?l=<payment location>.
 */
object DalneVioCode {
    private const val PATH = "checkin"
    private const val LOCATION = "l"

    fun buildDefaultUri(location: String): Uri =
        UriBuilderHelper.buildUri(paths = arrayOf(PATH), params = mapOf(LOCATION to location))

    /**
     * The payment location of a check-in link, or null for any other link or an empty location.
     */
    fun parseLocation(uri: Uri): String? {
        if (!uri.isAppLink() || uri.pathSegments != listOf(PATH)) return null
        return uri.getQueryParameter(LOCATION)?.takeIf { it.isNotEmpty() }
    }
}
