/*
 * Declares data access for bonus transactions, statements, summary and balance. Calls come in
 * three styles: suspend functions returning Result, RxJava Single, and a Flow of Result-wrapped
 * StatusResult for observing the balance. Callers must therefore use the matching coroutine or Rx
 * machinery for each method.
 */
package transactions

import app.result.Result
import bonus.BonusAccount
import bonus.BonusBalance
import bonus.BonusBenefit
import bonus.BonusProgress
import bonus.BonusStatementItem
import bonus.BonusStatements
import bonus.BonusStatistics
import com.ixtafen.core.model.result.status.StatusResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    suspend fun getTransactions(): Result<List<BonusBenefit>>
    fun getSummary(): Single<BonusStatistics>
    fun getStatement(): Single<BonusProgress>
    suspend fun getBalance(forceRefresh: Boolean, includeExpiringBalance: Boolean): Result<BonusAccount>
    suspend fun refreshBalance(forceRefresh: Boolean): Result<BonusBalance>
    fun observeBalance(firstFromCache: Boolean): Flow<Result<StatusResult<BonusBalance>>>
    fun getTransactionPage(limit: Int, cursor: String?): Single<BonusStatements>
    fun getTransactionDetail(id: Long, transactionId: Long?): Single<BonusStatementItem>
}
