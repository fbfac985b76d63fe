/*
 * Holds a list of receipt items together with a nullable cursor string.
 */
package receipts2

data class ReceiptStatements(
    val statements: List<ReceiptItem>,
    val nextCursor: String?
)
