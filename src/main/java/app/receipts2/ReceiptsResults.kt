package app.receipts2

import com.ixtafen.core.arch.setResult

fun ReceiptsRouter.setReceiptDetailsResult(result: Any?) {
    // Whoever reads this result must use exactly the same key string.
    setResult("Receipts.KEY_RECEIPT_DETAILS_RESULT", result)
}
