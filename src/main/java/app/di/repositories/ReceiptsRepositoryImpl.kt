/*
 * Implements ReceiptApi by delegating to ReceiptsWebService: receipt pages are fetched by limit
 * and cursor, then mapped to receipts2 models. A single receipt's details are returned as the web
 * service's WebRequestConfig, without mapping.
 */
package app.di.repositories

import app.web.request.WebRequestConfig
import receipt.api.ReceiptApi
import javax.inject.Inject

internal class ReceiptsRepositoryImpl @Inject constructor(
    private val webService: ReceiptsWebService
) : ReceiptApi {

    override suspend fun fetchReceipts(limit: Int, cursor: String?): receipts2.ReceiptStatements {
        val statements = webService.fetchReceiptStatements(limit, cursor)
        return receipts2.ReceiptStatements(
            statements = statements.items.toModels(),
            nextCursor = statements.nextCursor
        )
    }

    override suspend fun fetchReceipt(receiptId: String): WebRequestConfig =
        webService.getReceiptDetails(receiptId)
}
