/*
 * Checks GetReceiptsUseCase alone, under runBlocking, against a double that logs each cursor and
 * answers with the next prepared page. Three calls are made: the first two use up both pages, and
 * the third must return an empty list without reaching the API, which shows in only two cursors
 * being logged.
 */
package app.receipts

import app.web.request.WebRequestConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import receipt.api.ReceiptApi
import receipts.domain.usecase.GetReceiptsUseCase
import receipts2.ReceiptItem
import receipts2.ReceiptStatements

/**
 * Rule the receipts list rests on: pages are asked for with the cursor the last page gave, and
 * after the last page (no cursor) the API is not asked again.
 */
class ReceiptPagingTest {

    private class Pages(private val pages: List<ReceiptStatements>) : ReceiptApi {
        val asked = mutableListOf<String?>()
        override suspend fun fetchReceipt(receiptId: String): WebRequestConfig = error("not read")
        override suspend fun fetchReceipts(limit: Int, cursor: String?): ReceiptStatements {
            asked += cursor
            // The nth recorded call returns pages[n-1]; a third call would index past the list and
            // throw.
            return pages[asked.size - 1]
        }
    }

    /**
     * A fixed date keeps the items the same whatever the clock says.
     */
    private fun page(vararg ids: String, next: String?) = ReceiptStatements(
        ids.map { ReceiptItem(it, "Store", app.money.Amount("DKK", 10f), kotlinx.datetime.LocalDateTime(2026, 11, 30, 10, 0)) },
        next,
    )

    @Test
    fun pagesFollowTheCursorAndStopAfterTheLast() = runBlocking {
        // The first page's cursor is "r3", so the test can check that it is passed on as given.
        val api = Pages(listOf(page("r1", "r2", next = "r3"), page("r3", next = null)))
        val useCase = GetReceiptsUseCase(api)
        assertEquals(listOf("r1", "r2"), useCase.getNextPage().map { it.id })
        assertFalse(useCase.isEndReached())
        assertEquals(listOf("r3"), useCase.getNextPage().map { it.id })
        assertTrue(useCase.isEndReached())
        assertEquals(emptyList<ReceiptItem>(), useCase.getNextPage())
        // null for the first page, then the cursor the first page returned; nothing was logged for
        // the third call.
        assertEquals(listOf(null, "r3"), api.asked)
    }
}
