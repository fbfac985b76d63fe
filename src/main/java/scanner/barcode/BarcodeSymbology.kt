package scanner.barcode

import com.google.mlkit.vision.barcode.common.Barcode as BarcodeResult
import com.ixtafen.scanner.Symbology

// Maps raw barcode format codes to the supported symbologies.
fun BarcodeResult.toSymbology(): Symbology = when (this.format) {
    // Several format codes share EAN, and any unlisted code yields UNSUPPORTED instead of failing.
    1,
    32,
    64,
    512 -> Symbology.EAN
    256 -> Symbology.QR
    else -> Symbology.UNSUPPORTED
}
