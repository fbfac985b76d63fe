/*
 * Publishes a receipt-details result on the router under a fixed key.
 */
package app.receipts2

import com.ixtafen.core.arch.setResult

fun <T> ReceiptsRouter.setReceiptDetailsResult(result: app.result.Result<T>) {
    setResult("Receipts.KEY_RECEIPT_DETAILS_RESULT", result)
}
