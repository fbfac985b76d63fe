/*
 * Plain value pairing a display name with an Android Uri target.
 */
package deeplink

import android.net.Uri

data class Deeplink(
    val name: String,
    val uri: Uri,
)
