/*
 * Asks the transaction repository to refresh the bonus balance and returns its result as is.
 */
package bonus.usecase

import javax.inject.Inject
import app.result.Result
import bonus.BonusBalance
import transactions.TransactionRepository

class GetBonusBalanceUseCase @Inject constructor(
    private val bonusRepository: TransactionRepository
) {

    suspend fun getBonusBalance(
        forceRefresh: Boolean,
    ): Result<BonusBalance> {
        // PollBonusBalanceUseCase calls this with true on each polling tick.
        return bonusRepository.refreshBalance(forceRefresh)
    }

}
