package receipts.domain.usecase

import receipt.api.ReceiptApi
import receipts2.ReceiptItem
import javax.inject.Inject

class GetReceiptsUseCase @Inject constructor(private val repository: ReceiptApi) {
    /**
     * Null on the first call requests the first page.
     */
    private var nextCursor: String? = null
    private var endReached: Boolean = false

    // Method to get the next page of receipts
    suspend fun getNextPage(): List<ReceiptItem> {
        // If we have reached the end, return an empty list
        if (endReached) return emptyList()

        val page = repository.fetchReceipts(pageSize, nextCursor)
        nextCursor = page.nextCursor
        // A null cursor marks the last page, after which getNextPage never calls the API again.
        endReached = nextCursor == null
        return page.statements
    }

    // Method to check if the end has been reached
    fun isEndReached(): Boolean {
        return endReached
    }

    companion object {
        private const val pageSize = 25
    }
}
