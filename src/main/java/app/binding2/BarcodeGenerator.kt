/*
 * Renders text as a barcode bitmap. The app's format is mapped to the ZXing format, ZXing encodes
 * a bit matrix, and each set module becomes a black pixel and each clear one the background color.
 * The pixels are then copied into a square ARGB bitmap of imageSize. With rounded corners, a
 * smaller matrix is framed by a rounded background fill.
 */
package app.binding2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.ixtafen.core.ui.utils.BarcodeFormat

/**
 * Generate a bitmap of the specified string encoded in the specified [BarcodeFormat].
 */
@Throws(WriterException::class)
fun generateBarcodeBitmap(
    text: String,
    barcodeFormat: BarcodeFormat = BarcodeFormat.QR_CODE,
    backgroundColor: Int = Color.WHITE,
    roundedCorner: Boolean = false,
    roundedCornerSize: Float = 8f,
    imageSize: Int = 500,
    margin: Int = 2
): Bitmap? {
    val format = when (barcodeFormat) {
        BarcodeFormat.QR_CODE -> com.google.zxing.BarcodeFormat.QR_CODE
        BarcodeFormat.EAN_13 -> com.google.zxing.BarcodeFormat.EAN_13
        BarcodeFormat.UPC_A -> com.google.zxing.BarcodeFormat.UPC_A
    }

    // Shrinks the code by the corner size so the inset copy fits, e.g. 500 - 8 gives 492, placed
    // at offset 4, ending at 496.
    val sizeWithoutCorners = if (roundedCorner) {
        (imageSize - roundedCornerSize).toInt()
    } else {
        imageSize
    }

    val hints = mapOf(
        // Lowest level of error correction
        EncodeHintType.ERROR_CORRECTION to com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L,
        EncodeHintType.MARGIN to margin
    )
    // An IllegalArgumentException is logged and turned into a null result, while a WriterException
    // reaches the caller.
    val bitMatrix = try {
        MultiFormatWriter().encode(
            text,
            format,
            sizeWithoutCorners,
            sizeWithoutCorners,
            hints
        )
    } catch (e: IllegalArgumentException) {
        timber.log.Timber.e(e, "Failed to generate qr code:")
        null
    }

    if (bitMatrix == null) {
        return null
    }

    val width = bitMatrix.width
    val height = bitMatrix.height
    val pixels = IntArray(width * height)


    // Fills the pixels row by row, so pixel (x, y) sits at y * width + x.
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else backgroundColor
        }
    }

    val bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)

    // Fills the whole bitmap with a rounded background rectangle before the code is copied on top,
    // so only the corners stay transparent.
    if (roundedCorner) {
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }
        canvas.drawRoundRect(rect, roundedCornerSize, roundedCornerSize, paint)
    }

    // Without rounded corners the code starts at (0, 0), and any bitmap area it leaves uncovered
    // stays transparent.
    bitmap.setPixels(
        pixels,
        0,
        sizeWithoutCorners,
        if (roundedCorner) (roundedCornerSize.toInt() / 2) else 0,
        if (roundedCorner) (roundedCornerSize.toInt() / 2) else 0,
        width,
        height
    )

    return bitmap
}
