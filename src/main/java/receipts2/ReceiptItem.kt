package receipts2

import app.money.Amount
import app.time.DateTimeValue

/**
 * One purchase; its id is carried into the mapped statement's remoteId.
 */
data class ReceiptItem(
    val id: String,
    val storeName: String,
    val amount: Amount,
    val purchaseTimestamp: DateTimeValue
)
