/*
 * Declares suspending calls that fetch one receipt by id, or a page of receipts by limit and
 * optional cursor.
 */
package receipt.api

import app.web.request.WebRequestConfig
import receipts2.ReceiptStatements

interface ReceiptApi {

    suspend fun fetchReceipt(receiptId: String): WebRequestConfig

    suspend fun fetchReceipts(limit: Int, cursor: String?): ReceiptStatements
}
