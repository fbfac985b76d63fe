/*
 * Turns receipt details arguments into analytics parameters with keys kept in insertion order.
 * receipt_id is always present, while chain_name and source are added only when non-null.
 */
package receipts

import app.receipts.di.ReceiptDetailsFragmentArgs as ReceiptDetailsArgs
import java.util.LinkedHashMap

fun ReceiptDetailsArgs.toAnalyticsParams(): Map<String, String?> {
    val params = LinkedHashMap<String, String?>()
    params.put("receipt_id", receiptId)
    chainName?.let {
        // lowercase() uses the invariant locale, so the result does not depend on the device
        // language.
        params.put("chain_name", it.lowercase())
    }
    source?.let { params.put("source", it) }
    return params
}
