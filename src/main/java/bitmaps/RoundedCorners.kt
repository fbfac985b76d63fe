/*
 * Redraws a bitmap at a target size with each corner rounded by its own radius. targetSize picks
 * the output dimensions from the requested Size. transform then covers that area with the scaled,
 * centred input through a shader matrix and paints it only inside a rounded-rectangle path. The
 * key string, equals and hashCode are all built from the four radii, so transforms with equal
 * radii match.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.decode.ScaleMath
import app.size.Dimension
import app.size.Scale
import coil.size.Size
import app.size.isOriginal
import app.util.bitmapConfig
import kotlin.math.roundToInt

internal class RoundedCorners(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : BitmapTransformation {

    constructor(radius: Float) : this(
        topLeft = radius,
        topRight = radius,
        bottomLeft = radius,
        bottomRight = radius
    )

    /**
     * Float formatting shapes the key; radius 8 gives the class name followed by -8.0,8.0,8.0,8.0.
     */
    private val key = "${RoundedCorners::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * Rejects negative radii at construction; NaN also fails here because every comparison with
     * NaN is false.
     */
    init {
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    /**
     * Returns width to height. An original Size keeps the input's own size, and two pixel sides
     * are used as given. Otherwise the input is scaled by the FILL multiplier, with Int.MIN_VALUE
     * passed for any side that is not in pixels.
     */
    private fun targetSize(
        input: Bitmap,
        size: Size
    ): Pair<Int, Int> {
        if (size.isOriginal()) {
            return input.width to input.height
        }

        val width = size.width
        val height = size.height

        if (width is Dimension.Px && height is Dimension.Px) {
            return width.px to height.px
        }

        val inputWidth = input.width
        val inputHeight = input.height

        val widthPx = size.widthValue.let { if (it is Dimension.Px) it.px else Int.MIN_VALUE }
        val heightPx = size.heightValue.let { if (it is Dimension.Px) it.px else Int.MIN_VALUE }

        val multiplier = ScaleMath.sizeMultiplier(
            srcWidth = inputWidth,
            srcHeight = inputHeight,
            dstWidth = widthPx,
            dstHeight = heightPx,
            scale = Scale.FILL
        )

        // Rounds to whole pixels; a multiplier of 0.5 on a 301x200 input gives 151x100, because
        // 150.5 rounds up.
        val outputWidth = (inputWidth * multiplier).roundToInt()
        val outputHeight = (inputHeight * multiplier).roundToInt()
        return outputWidth to outputHeight
    }

    override fun key() = key

    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val (outputWidth, outputHeight) = targetSize(input, size)
        val output = Bitmap.createBitmap(outputWidth, outputHeight, bitmapConfig(input))

        val canvas = Canvas(output)
        // Clears the new bitmap so everything outside the rounded path stays transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()

        val scale = ScaleMath.sizeMultiplier(
            srcWidth = input.width,
            srcHeight = input.height,
            dstWidth = outputWidth,
            dstHeight = outputHeight,
            scale = Scale.FILL
        ).toFloat()

        // These offsets centre the scaled input; with scale 1.0, a 200x100 input in a 100x100
        // output gives dx = (100 - 200) / 2 = -50 and dy = 0.
        val dx = (outputWidth - input.width * scale) / 2
        val dy = (outputHeight - input.height * scale) / 2

        // With setTranslate before preScale, the shader scales first and translates afterwards, so
        // dx and dy are measured in output pixels.
        matrix.setTranslate(dx, dy)
        matrix.preScale(scale, scale)

        // CLAMP repeats the edge pixels wherever the scaled image does not reach an edge of the
        // output.
        val bitmapShader = BitmapShader(
            input,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )

        bitmapShader.setLocalMatrix(matrix)
        paint.shader = bitmapShader

        // Radii pairs go clockwise, starting at the top-left corner.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )

        // The canvas wraps output, so this rectangle spans the full target size.
        val dst = RectF(
            0F,
            0F,
            canvas.width.toFloat(),
            canvas.height.toFloat()
        )

        val path = Path()
        path.addRoundRect(dst, radii, Path.Direction.CW)

        canvas.drawPath(path, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is RoundedCorners) {
            return topLeft == other.topLeft &&
                    topRight == other.topRight &&
                    bottomLeft == other.bottomLeft &&
                    bottomRight == other.bottomRight
        }

        return false
    }

    /**
     * Combines the radii with factor 31 in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

}
