package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/**
 * A change made to a camera frame before detection, to help hard-to-read codes.
 */
interface BitmapTransformation {
    fun transform(bitmap: Bitmap): Bitmap
}

/** The frame as it is. */
object DefaultTransformation : BitmapTransformation {
    override fun transform(bitmap: Bitmap): Bitmap = bitmap
}

/**
 * Scales every colour channel by [contrast] and then adds [brightness] (on the 0..255 scale).
 */
class ColorAdjustTransformation(
    private val contrast: Float,
    private val brightness: Float,
) : BitmapTransformation {
    override fun transform(bitmap: Bitmap): Bitmap {
        val matrix = ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f,
            )
        )
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return out
    }
}

/**
 * Hands out the items in order, starting over after the last.
 */
class CyclicIterator<T>(private val items: List<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = items.isNotEmpty()

    @Synchronized
    override fun next(): T {
        val item = items[index]
        index = (index + 1) % items.size
        return item
    }
}

/**
 * The frame as a bitmap (through JPEG, which every device can decode).
 */
fun convertYuvToBitmap(image: YuvImage, context: Context): Bitmap {
    val out = ByteArrayOutputStream()
    image.compressToJpeg(Rect(0, 0, image.width, image.height), JPEG_QUALITY, out)
    val bytes = out.toByteArray()
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

private const val JPEG_QUALITY = 90
