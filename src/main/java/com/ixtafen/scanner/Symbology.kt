package com.ixtafen.scanner

import androidx.annotation.Keep

/**
 * Symbologies of scanned codes
 */
@Keep
enum class Symbology {
    QR,
    EAN,
    /**
     * UNSUPPORTED covers any code that is neither QR nor EAN.
     */
    UNSUPPORTED;
}
