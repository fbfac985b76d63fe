/*
 * Serves bonus account, balance, statistics and statement pages from a bonus web service behind
 * the transaction repository contract. Account data goes through a cached data holder whose
 * fetcher reads the expiring-balance flag, so getBalance must set that flag before asking the
 * holder. Statement pages build up in a shared list that each first-page request resets and that
 * getTransactionDetail searches, so a detail lookup depends on pages having been loaded first.
 */
package bonus.repository

import app.bonus.data.BonusAccountModel
import javax.inject.Inject
import app.bonus.mock.BonusWebService
import app.dataholder.DataHolder
import app.mapper.toBillingModel as toBonusAccount
import app.mapper.toModel as toBonusBalance
import app.mapper.toModel as toBonusSummary
import app.mapper.toModel as toBonuses
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxSingle
import bonus.BonusBalance
import bonus.BonusBenefit
import bonus.BonusProgress
import bonus.BonusStatementItem
import bonus.BonusStatements
import bonus.BonusStatistics
import com.ixtafen.core.model.result.status.StatusResult
import core.result.loading.emptyResult
import core.result.loading.getResultValue
import core.result.loading.toErrorResult
import coroutines.DispatcherProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import transactions.TransactionRepository

class BonusRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val webService: BonusWebService
) : TransactionRepository {
    /**
     * Read by the holder's fetcher whenever it fetches; only getBalance writes it.
     */
    private var includesExpiring = false

    /**
     * Holds the account with a one-hour time to live; getBalance, observeBalance and
     * refreshBalance all read through this holder.
     */
    private val bonusAccountHolder = DataHolder
        .Builder<BonusAccountModel>("bonus-account")
        .setFetcher { webService.fetchBonusAccount(true, false, includesExpiring) }
        .setTimeToLive(1.hours)
        .build()

    /**
     * Items from every page loaded since the last first-page request; every access synchronizes on
     * the list itself.
     */
    private val statements = mutableListOf<BonusStatementItem>()

    override suspend fun getTransactions(): Result<List<BonusBenefit>> {
        return Result.success(emptyList())
    }

    override suspend fun getBalance(
        forceRefresh: Boolean, includeExpiringBalance: Boolean
    ) = withContext(appDispatchers.io) {
        // A change of the expiring-balance flag invalidates the cached account
        val resetCache = forceRefresh || includeExpiringBalance != includesExpiring

        // Stored only after resetCache is computed, or the comparison would always see equal
        // flags. Example: stored false and a request with true give resetCache true, so the
        // fetcher runs again with true.
        includesExpiring = includeExpiringBalance
        bonusAccountHolder.get(forceRefresh = resetCache).mapCatching {
            it.toBonusAccount()
        }
    }

    override fun getTransactionPage(limit: Int, offset: String?): Single<BonusStatements> {
        // A null cursor marks a first page, so earlier items are dropped before the new load.
        if (offset == null) {
            synchronized(statements) { statements.clear() }
        }
        return runRxSingle {
            webService.fetchBonusStatements(
                limit,
                offset,
            ).mapCatching {
                BonusStatements(
                    statements = it.items.toBonuses(),
                    nextCursor = it.nextCursor,
                )
            }.also { results ->
                if (results.isSuccess) {
                    // Only successful pages are appended, in the order they arrive.
                    synchronized(statements) { statements.addAll(results.getOrThrow().statements) }
                }
            }
        }
    }

    override fun getTransactionDetail(
        id: Long,
        transactionId: Long?,
    ): Single<BonusStatementItem> {
        return Single.fromCallable {
            // Searches only loaded pages; an unknown id makes first throw NoSuchElementException,
            // which fails the Single.
            synchronized(statements) { statements.first { it.id == id } }
        }.subscribeOn(Schedulers.io())
    }

    override fun getStatement(): Single<BonusProgress> {
        return Single.error(Exception("Not implemented"))
    }

    override fun observeBalance(firstFromCache: Boolean): Flow<Result<StatusResult<BonusBalance>>> {
        val flow = bonusAccountHolder.observe(firstFromCache)

        // Consecutive equal mapped results are dropped, and the mapping runs on the io dispatcher.
        return flow.map { result ->
            // Only a successful status is mapped; loading and errors are passed on
            val status = result.getOrNull()
            // A value status becomes a value StatusResult holding the mapped balance, a loading
            // status becomes an empty result, and anything else becomes an error result.
            val balance: Result<StatusResult<BonusBalance>> = if (status != null && status.isValue) {
                result.mapCatching {
                    StatusResult.fromValue(result.getResultValue()!!.toBonusBalance())
                }
            } else if (status != null && status.isLoading) {
                emptyResult()
            } else {
                result.exceptionOrNull()!!.toErrorResult()
            }
            balance
        }.distinctUntilChanged().flowOn(appDispatchers.io)
    }

    override fun getSummary(): Single<BonusStatistics> {
        return runRxSingle {
            webService.fetchBonusStatistics().mapCatching {
                it.toBonusSummary()
            }
        }
    }

    /**
     * Unlike getBalance, this leaves the expiring flag untouched and maps to a balance rather than
     * an account.
     */
    override suspend fun refreshBalance(refresh: Boolean) = withContext(appDispatchers.io) {
        bonusAccountHolder.get(refresh).mapCatching {
            it.toBonusBalance()
        }
    }
}
