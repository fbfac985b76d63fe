/*
 * Fetches one bonus statement item by forwarding both ids to the repository's
 * getTransactionDetail.
 */
package bonus.usecase

import bonus.BonusStatementItem
import io.reactivex.Single
import transactions.TransactionRepository

class GetBonusTransactionUseCase(
    private val bonusRepository: TransactionRepository
) {

    fun getBonusTransaction(
        id: Long,
        transactionId: Long?
    ): Single<BonusStatementItem> {
        // transactionId may be null; it is passed on as is.
        return bonusRepository.getTransactionDetail(id, transactionId)
    }

}
