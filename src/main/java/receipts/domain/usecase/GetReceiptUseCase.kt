/*
 * Fetches one receipt's request config by id straight from ReceiptApi, and the result may be null.
 */
package receipts.domain.usecase

import app.web.request.WebRequestConfig
import receipt.api.ReceiptApi

class GetReceiptUseCase internal constructor(private val repository: ReceiptApi) {
    suspend fun fetchReceipt(receiptId : String): WebRequestConfig? {
        return repository.fetchReceipt(receiptId)
    }
}
