/*
 * Drives a real ReceiptListViewModel under Robolectric with concrete collaborators and a scripted
 * ReceiptApi, and reads its uiState by draining the main looper until a wanted state appears. The
 * Pages double records each cursor it is asked with and answers with the page for that call's
 * position, so the tests can check both the receipt ids shown and the exact cursor sequence.
 * Refusal is a mutable flag, so one test can switch the API from failing to answering between the
 * error state and the retry.
 */
package app.receipts

import android.os.Looper
import receipts2.ReceiptStatements
import app.dialogs.ActivityTracker
import app.dialogs.DialogManager
import app.months.BaseViewModel.State
import app.receipts2.ReceiptsRouter
import app.statements.ReceiptListState
import app.statements.StatementGrouper
import app.web.request.WebRequestConfig
import com.ixtafen.core.checkers.NetworkStatusChecker
import coroutines.DefaultDispatcherProvider
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import money.CadMoneyFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receipt.api.ReceiptApi
import receipts2.ReceiptItem
import receipts.domain.usecase.GetReceiptsUseCase

/**
 * The states the receipt list shows, as its view model builds them from the receipts API's
 * pages: the first page grouped under its month, the next page appended when the list asks for more and
 * no more asked after the last; the error screen when the first page is refused, a retry loading again;
 * the empty screen when there are no receipts.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptListStatesTest {

    /** The receipts API answering with the given pages, or refusing while refuse says so. */
    private class Pages(private val pages: List<ReceiptStatements>, var refuse: Boolean = false) : ReceiptApi {
        /**
         * Cursors in call order; its size also picks which page the next answered call returns.
         */
        val asked = mutableListOf<String?>()
        override suspend fun fetchReceipt(receiptId: String): WebRequestConfig = error("not read")
        override suspend fun fetchReceipts(limit: Int, cursor: String?): ReceiptStatements {
            // Throwing before recording means a refused call takes no slot, so after refuse is
            // cleared the first answer is still pages[0].
            if (refuse) throw IllegalStateException("refused")
            asked += cursor
            // The first answered call returns pages[0], the second pages[1]; a call beyond the
            // list throws IndexOutOfBoundsException, which is how an extra request would surface.
            return pages[asked.size - 1]
        }
    }

    /**
     * Every receipt gets the same current local date-time, so all of them fall under one month
     * group.
     */
    private val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Each item carries its id, "Store <id>", 10 DKK and now; next is the cursor for the following
     * page, and null marks the last page.
     */
    private fun page(vararg ids: String, next: String?) = ReceiptStatements(
        ids.map { ReceiptItem(it, "Store $it", app.money.Amount("DKK", 10f), now) }, next,
    )

    /**
     * Only the API is scripted, so paging, grouping and error mapping run through the real use
     * case, grouper and formatter.
     */
    private fun viewModel(api: ReceiptApi) = ReceiptListViewModel(
        DefaultDispatcherProvider(),
        DialogManager(ActivityTracker()),
        GetReceiptsUseCase(api),
        CadMoneyFormatter(),
        ReceiptsRouter(),
        NetworkStatusChecker(RuntimeEnvironment.getApplication()),
        StatementGrouper(DefaultDispatcherProvider()),
    )

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 10 ms, which gives
     * background work about two seconds to reach a matching state; otherwise the test fails with
     * the last state seen.
     */
    private fun ReceiptListViewModel.awaitState(match: (State<ReceiptListState>) -> Boolean): State<ReceiptListState> {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (match(uiState.value)) return uiState.value
            Thread.sleep(10)
        }
        error("state not reached: ${uiState.value}")
    }

    /**
     * Casts to Success, so any other state throws, and keeps only statement rows, dropping month
     * headers, so the ids can be compared in order.
     */
    private fun State<ReceiptListState>.receiptIds() = (this as State.Success).items
        .filterIsInstance<ReceiptListState.Statement>().map { it.statement.receiptId }

    @Test
    fun pagesAreAppendedUnderTheirMonthUntilTheLast() {
        val api = Pages(listOf(page("r1", "r2", next = "c2"), page("r3", next = null)))
        val viewModel = viewModel(api)

        val first = viewModel.awaitState { it is State.Success }
        assertEquals(listOf("r1", "r2"), first.receiptIds())
        // The month header comes before the first receipt row.
        assertTrue((first as State.Success).items.first() is ReceiptListState.Month)
        assertTrue(first.hasMore)

        viewModel.loadMore()
        val all = viewModel.awaitState { it is State.Success && !it.hasMore }
        assertEquals(listOf("r1", "r2", "r3"), all.receiptIds())
        // A further loadMore after the last page must not call the API; the check on api.asked
        // below proves that only two calls were made.
        viewModel.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        // The first request had no cursor, and the second used the "c2" that the first page
        // returned.
        assertEquals(listOf(null, "c2"), api.asked)
    }

    @Test
    fun aRefusedFirstPageShowsTheErrorAndRetryLoadsAgainOrShowsEmpty() {
        // The only page is empty and has no cursor, so once the API is allowed to answer, the
        // first load yields Empty.
        val api = Pages(listOf(page(next = null)), refuse = true)
        val viewModel = viewModel(api)
        val error = viewModel.awaitState { it is State.Error } as State.Error
        assertTrue(error.error.title.resolve(RuntimeEnvironment.getApplication()).isNotEmpty())

        api.refuse = false
        viewModel.onRetryButtonClick()
        assertEquals(State.Empty, viewModel.awaitState { it is State.Empty })
    }
}
