/*
 * Crops a bitmap to a circle whose diameter is the input's shorter side, centred on the input. It
 * paints a solid circle first and then draws the input with SRC_IN, so only pixels inside the
 * circle keep their colour. Every instance is equal and hashes alike.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size
import app.util.bitmapConfig
import kotlin.math.min

internal class CircleCrop : BitmapTransformation {

    companion object {
        private val key = CircleCrop::class.java.name
    }

    override fun key() = key

    override suspend fun transform(
        input: Bitmap,
        size: Size,
    ): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // This shadows the size parameter, so the requested size is ignored; a 200x100 input gives
        // a 100x100 output.
        val size = min(input.width, input.height)

        val halfSize = size / 2f
        val output = Bitmap.createBitmap(size, size, bitmapConfig(input))

        val canvas = Canvas(output)
        canvas.drawCircle(halfSize, halfSize, halfSize, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(
            input,
            halfSize - input.width / 2f,
            halfSize - input.height / 2f,
            paint
        )

        return output
    }

    override fun equals(other: Any?) = other is CircleCrop

    override fun hashCode() = javaClass.hashCode()

}
