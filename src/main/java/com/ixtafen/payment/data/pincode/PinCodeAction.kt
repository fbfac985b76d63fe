/*
 * Enum with two values that tells PIN code handling whether to create a PIN or update one.
 */
package com.ixtafen.payment.data.pincode

enum class PinCodeAction { CREATE, UPDATE }
