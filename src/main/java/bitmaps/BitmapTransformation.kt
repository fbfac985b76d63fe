/*
 * Declares bitmap transformations as a key string plus a suspending resize-and-transform call.
 */
package bitmaps

import android.graphics.Bitmap
import coil.size.Size

internal interface BitmapTransformation {

    fun key(): String

    suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap

}
