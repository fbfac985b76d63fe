/*
 * Forwards a bonus account request straight to the transaction repository's getBalance, adding no
 * logic of its own.
 */
package bonus.usecase

import app.result.Result
import bonus.BonusAccount
import transactions.TransactionRepository

class GetBonusAccountUseCase(
    private val bonusRepository: TransactionRepository
) {
    suspend fun getBonusAccount(
        forceRefresh: Boolean,
        includeExpiringBalance: Boolean
    ): Result<BonusAccount> {
        // Both flags pass through unchanged.
        return bonusRepository.getBalance(forceRefresh, includeExpiringBalance)
    }
}
