/*
 * Answers the bonus feature with fixed values: available, but disabled, with no items, and show
 * and hide do nothing. A statement item click opens that item's receipt. The click runs as a chain
 * of Result steps: read the receipt ID, build the receipt directions, then navigate and wait for
 * an empty result under a string key. The first failure is passed through unchanged to the caller.
 */
package app.callbacks

import androidx.navigation.NavDirections
import app.config.AppConfig
import app.feature.titles.TitleItem
import app.logging.Logger
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.result.Result
import app.result.getOrThrow
import bonus.BonusStatementItem
import bonus.nav.BonusFeatureCallbacks
import com.ixtafen.core.arch.navigateForEmptyResult
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import java.util.concurrent.CancellationException

internal class BonusFeatureCallbacksImpl(
    private val appDirectionsProvider: AppNavigator,
    private val navigator: NavGraphRouter,
) : BonusFeatureCallbacks {
    override suspend fun checkBonusAvailable(): Result<Boolean> = Result.success(true)

    override fun showBonus() = Unit

    override fun hideBonus() = Unit

    override fun isBonusEnabled(): Boolean = false

    override fun getBonusItems(): List<TitleItem> = emptyList()

    override suspend fun onBonusItemClick(item: BonusStatementItem): Result<Unit> {
        // A null receiptId makes requireNotNull throw IllegalArgumentException, which the last
        // catch wraps in ResultException. Cancellation is rethrown so the coroutine still stops,
        // and an AppException is kept as it is.
        val receiptId: Result<String> =
            try {
                Result.success(requireNotNull(item.receiptId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        val directions: Result<NavDirections> =
            if (receiptId.isSuccess) {
                try {
                    Result.success(appDirectionsProvider.openReceipt(receiptId.getOrThrow(), true))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
            } else {
                // The earlier exception is carried forward unchanged; the !! holds because a
                // failed Result always has an exception.
                Result.failure(receiptId.exceptionOrNull()!!)
            }
        return if (directions.isSuccess) {
            navigator.navigateForEmptyResult(directions.getOrThrow(), "Receipts.KEY_RECEIPT_DETAILS_RESULT")
        } else {
            Result.failure(directions.exceptionOrNull()!!)
        }
    }

    /**
     * In non-production or debug builds the call throws so the use shows up at once. Otherwise the
     * exception is only logged and the call returns normally.
     */
    override suspend fun openUrl(url: String) {
        val exception = IllegalStateException("This action is not supported")
        if (AppConfig.isNotProduction || AppConfig.isDebug) {
            throw exception
        } else {
            Logger.logException(exception)
        }
    }
}
