package deeplink

import android.net.Uri

/**
 * The list view model turns uri into each DeeplinkItem's url string.
 */
data class Deeplink(
    val label: String,
    val uri: Uri,
)
