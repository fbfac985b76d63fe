package receipts2

import app.money.Amount
import kotlinx.datetime.LocalDateTime as DateTimeValue

/**
 * One purchase; its id is carried into the mapped statement's receiptId.
 */
data class ReceiptItem(
    val id: String,
    val storeName: String,
    val amount: Amount,
    val purchaseTimestamp: DateTimeValue
)
