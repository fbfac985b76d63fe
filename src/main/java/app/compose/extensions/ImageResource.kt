/*
 * Turns a DrawableResource into a Compose ImageBitmap during composition, by way of a platform
 * drawable and a bitmap.
 */
package app.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.binding2.drawableToBitmap
import app.model.color.DrawableResource

@Composable
fun DrawableResource.asImageBitmap(): ImageBitmap? {
    val context = LocalContext.current

    // The result is keyed on the resource and the context, so the conversion runs again only when
    // one of them changes. If any step yields null, the result is null.
    val imageBitmap = remember(this, context) {
        toDrawable(context)?.drawableToBitmap()?.asImageBitmap()
    }

    return imageBitmap
}
