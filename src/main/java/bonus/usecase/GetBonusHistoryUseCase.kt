/*
 * Pages through bonus statement history, carrying each successful page's cursor into the next
 * request.
 */
package bonus.usecase

import bonus.BonusStatementItem
import io.reactivex.Single
import transactions.TransactionRepository

class GetBonusHistoryUseCase(
    private val bonusRepository: TransactionRepository
) {
    companion object {
        private const val PAGE_SIZE = 25
    }

    private var cursor: String? = null
    var isExhausted = false
        private set

    fun fetchHistory(): Single<List<BonusStatementItem>> =
        when (isExhausted) {
           true -> Single.just(emptyList())
           // State changes only on success, so after an error the next call retries the same
           // cursor.
           false -> bonusRepository.getTransactionPage(PAGE_SIZE, cursor)
                .doOnSuccess { page ->
                    cursor = page.nextCursor
                    // A null next cursor ends paging, so later calls return an empty list.
                    isExhausted = cursor == null
                }
                .map { page -> page.statements }
        }
}
