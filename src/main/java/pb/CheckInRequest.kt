package pb

/**
 * A check-in at the payment location a till QR code names.
 */
data class CheckInRequest(
    val qrCode: String,
)
