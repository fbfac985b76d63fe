/*
 * Returns the repository's observeBalance flow of bonus balances, each wrapped in a status result.
 */
package bonus.usecase

import javax.inject.Inject
import app.result.Result
import bonus.BonusBalance
import com.ixtafen.core.model.result.status.StatusResult
import kotlinx.coroutines.flow.Flow
import transactions.TransactionRepository

class ObserveBonusBalanceUseCase @Inject constructor(
    private val bonusRepository: TransactionRepository
) {

    /**
     * firstFromCache defaults to false; PollBonusBalanceUseCase passes true.
     */
    fun observeBonusBalance(
        firstFromCache: Boolean = false,
    ): Flow<Result<StatusResult<BonusBalance>>> {
        return bonusRepository.observeBalance(firstFromCache)
    }

}
