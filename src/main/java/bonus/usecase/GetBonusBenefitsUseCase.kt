/*
 * Returns the repository's getTransactions result as the list of bonus benefits, with no mapping
 * or filtering.
 */
package bonus.usecase

import app.result.Result
import bonus.BonusBenefit
import transactions.TransactionRepository

class GetBonusBenefitsUseCase(
    private val repository: TransactionRepository
) {
    suspend fun getBonusBenefits(): Result<List<BonusBenefit>> {
        return repository.getTransactions()
    }
}
