/*
 * Returns the repository's getSummary stream as bonus statistics without transforming it.
 */
package bonus.usecase

import bonus.BonusStatistics
import io.reactivex.Single
import transactions.TransactionRepository

class GetBonusStatusUseCase(
    private val bonusRepository: TransactionRepository
) {

    fun getBonusStatus(): Single<BonusStatistics> {
        return bonusRepository.getSummary()
    }

}
