/*
 * Distinguishes creating a PIN from updating one; @Keep preserves the names.
 */
package com.ixtafen.paymentsettings.pin

import androidx.annotation.Keep

@Keep
enum class PinCodeType {
    CREATE,
    UPDATE,
}
