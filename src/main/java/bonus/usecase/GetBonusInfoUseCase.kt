/*
 * Exposes the repository's getStatement stream as the bonus progress, passing it through
 * unchanged.
 */
package bonus.usecase

import bonus.BonusProgress
import io.reactivex.Single
import transactions.TransactionRepository

class GetBonusInfoUseCase(
    private val bonusRepository: TransactionRepository
) {

    fun fetchBonusInfo(): Single<BonusProgress> {
        return bonusRepository.getStatement()
    }

}
