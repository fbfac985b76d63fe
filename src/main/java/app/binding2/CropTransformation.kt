package app.binding2

import android.graphics.Bitmap
import coil.size.Size
import coil.size.pxOrElse
import coil.transform.Transformation
import com.ixtafen.core.ui.utils.CropType

/**
 * Crops the image to the requested size's aspect ratio, keeping its full width and anchoring the
 * kept part at the top, centre or bottom.
 */
class CropTransformation(private val cropType: CropType) : Transformation {

    override val cacheKey: String = "${CropTransformation::class.java.name}-$cropType"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = size.width.pxOrElse { input.width }
        val height = size.height.pxOrElse { input.height }
        if (width <= 0 || height <= 0) return input
        val targetHeight = (input.width.toLong() * height / width).toInt().coerceIn(1, input.height)
        if (targetHeight == input.height) return input
        val top = when (cropType) {
            CropType.TOP -> 0
            CropType.CENTER -> (input.height - targetHeight) / 2
            CropType.BOTTOM -> input.height - targetHeight
        }
        return Bitmap.createBitmap(input, 0, top, input.width, targetHeight)
    }

    override fun equals(other: Any?) = other is CropTransformation && other.cropType == cropType

    override fun hashCode() = cropType.hashCode()
}
