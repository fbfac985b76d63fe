/*
 * Serves bonus data from JSON files in the app's assets, decoded with the injected Json, in place
 * of network calls. Statistics and statements are loaded inside runOnIo and wrapped in a Result:
 * cancellation is rethrown, an AppException fails as it is, and any other throwable is wrapped in
 * a ResultException. The account path does the same wrapping inside loadBonusAccount instead. The
 * balance flags, limit and partner query arguments are ignored.
 */
package app.bonus.mock

import android.content.Context
import app.bonus.data.BonusAccountModel
import app.bonus.data.BonusStatementsModel
import app.bonus.data.BonusStatisticsModel
import app.ext.readAssetText
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.runOnIo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class MockBonusApi(
    private val context: Context,
    private val json: Json
) : BonusWebService.BonusApi {

    override suspend fun getBonusStatistics(): Result<BonusStatisticsModel> = try {
        Result.success(runOnIo { loadBonusStatistics() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    override suspend fun getBonusAccount(
        includeAvailableBalance: Boolean,
        includeReservedBalance: Boolean,
        includeExpiringBalance: Boolean
    ): Result<BonusAccountModel> = runOnIo {
        // Errors are already caught inside loadBonusAccount, so its Result is returned directly
        // without an outer try.
        loadBonusAccount()
    }

    override suspend fun getBonusStatements(
        limit: Int,
        cursor: String?
    ): Result<BonusStatementsModel> = try {
        Result.success(runOnIo { loadBonusStatements(cursor) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    /** The bundled data holds no partner bonus. */
    override suspend fun getPartnerBonusList(
        state: String,
        offset: Int,
        limit: Int,
        role: String
    ): Result<List<com.ixtafen.bonus.data.coop.BonusItem>> = Result.success(emptyList())

    private fun loadBonusAccount(): Result<BonusAccountModel> = try {
        Result.success(json.decodeFromString<BonusAccountModel>(context.readAssetText("mocking/bonus_account.json")))
    } catch (e: CancellationException) {
        throw e
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    /**
     * Read and decode errors propagate to getBonusStatistics, which converts them into a failed
     * Result.
     */
    private fun loadBonusStatistics(): BonusStatisticsModel {
        val str = context.readAssetText("mocking/bonus_statistics.json")
        return json.decodeFromString<BonusStatisticsModel>(str)
    }

    private fun loadBonusStatements(cursor: String?): BonusStatementsModel {
        // A null cursor loads the first page. Any non-null cursor, whatever its value, loads the
        // same next-page file, so paging cannot go past two distinct pages.
        val path = when (cursor) {
            null -> "mocking/bonus_statements.json"
            else -> "mocking/bonus_statements_next.json"
        }
        val str = context.readAssetText(path)
        return json.decodeFromString<BonusStatementsModel>(str)
    }
}
