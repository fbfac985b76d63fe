package com.ixtafen.core.ui.utils

/**
 * Only these three formats exist, so a `when` over this type needs exactly three branches.
 */
enum class BarcodeFormat {

    /** QR Code 2D barcode format. */
    QR_CODE,

    /** EAN-13 1D barcode format. */
    EAN_13,

    /** UPC-A 1D format. */
    UPC_A
}
