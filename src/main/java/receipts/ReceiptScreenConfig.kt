package receipts

import app.tracking.TrackingPage

/**
 * Holds tracking page descriptors for the receipt list and receipt details screens; only the
 * details page is public.
 */
object ReceiptScreenConfig {

    private val receiptListItem = TrackingPage(
        "receipt_list",
        "Kvitteringer",
    )

    val receiptDetailsItem = TrackingPage(
        "receipt_details",
        "Kvittering",
    )
}
