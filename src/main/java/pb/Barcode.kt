package pb

/**
 * The payment location a check-in was made at.
 */
data class Barcode(
    val paymentLocation: String,
)
