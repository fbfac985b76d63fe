/*
 * Turns a list of statements into list rows, putting a month header before each statement that
 * starts a new month. Headers with the empty-month text fill every whole month skipped between two
 * statements. The items are read newest first, moving backward from currentMonth. That position
 * lives in the instance, so a later call on the same instance starts from the month where the
 * previous call stopped.
 */
package app.statements

import app.ext.minusDays
import app.ext.minusMonths
import app.ext.addMonths as plusMonths
import app.ext.atStartOfDay as toDateTimeValue
import app.ext.toLocalDate
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.capitalize
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import coroutines.DispatcherProvider
import datetime.DateTimeTextResource
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.monthsUntil
import javax.inject.Inject

class StatementGrouper @Inject constructor(
    private val appDispatchers: DispatcherProvider,
) {
    /**
     * Starts at today's date plus one month, not at a month start, so the first statement's month
     * always differs from it unless that date is the 1st.
     */
    private var currentMonth: LocalDate = Clock.System.now().toLocalDate().plusMonths(1)
    /**
     * Moves back to day 1, for example from the 17th by 16 days.
     */
    private fun LocalDate.startOfMonth() = minusDays(dayOfMonth - 1)
    private fun Statement.monthOfStatement() = createdAt.date.startOfMonth()

    // Inserts a header before each new month and an empty-month header for every skipped month in between.
    suspend fun group(items: List<Statement>, emptyMonth: TextResource): List<ReceiptListState> = withContext(appDispatchers.default) {
        val receiptList = mutableListOf<ReceiptListState>()

        for (item in items) {
            val statementMonth = item.monthOfStatement()
            if (statementMonth != currentMonth) {
                val monthsBetween = statementMonth.monthsUntil(currentMonth)
                // The statement is dropped, with no row, when it is later than currentMonth or
                // less than one whole month before it.
                if (monthsBetween <= 0) continue

                var nextMonth = currentMonth.minusMonths(1)
                // For currentMonth 1 June and a March statement, monthsBetween is 3, so this adds
                // empty headers for May and April, and then the March header follows.
                for (i in 0 until (monthsBetween - 1)) {
                    receiptList += ReceiptListState.Month(
                        StatementMonthItem(
                            month = DateTimeTextResource(
                                attribute = DateTimeAttribute.MONTH_YEAR_LONG,
                                dateTime = nextMonth.toDateTimeValue()
                            ).capitalize(),
                            body = emptyMonth
                        )
                    )
                    nextMonth = nextMonth.minusMonths(1)
                }

                receiptList += ReceiptListState.Month(
                    StatementMonthItem(
                        month = DateTimeTextResource(
                            attribute = DateTimeAttribute.MONTH_YEAR_LONG,
                            dateTime = item.createdAt
                        ).capitalize(),
                        body = TextResource.empty
                    )
                )

                // This is a month start, so the next statement in the same month matches it and
                // gets no new header.
                currentMonth = statementMonth
            }

            receiptList += ReceiptListState.Statement(item)
        }

        return@withContext receiptList
    }
}
