package bonus.usecase

import app.bonus.data2.BonusRepository
import bonus.BonusStatementItem
import io.reactivex.Single

/** One partner bonus entry, as the partner bonus history lists it (pending or cancelled). */
class GetBonusStatementItemUseCase(
    private val bonusRepository: BonusRepository
) {

    /** The entry [id]; with an [accountId] (the entry's transaction), only the entry of that transaction. */
    fun getStatementItem(id: Long, accountId: Long?): Single<BonusStatementItem> =
        Single.zip(
            bonusRepository.fetchPartnerBonusPending(),
            bonusRepository.fetchPartnerBonusCancelled(1, PAGE_SIZE),
        ) { pending, cancelled ->
            (pending + cancelled).first { it.id == id && (accountId == null || it.transactionId == accountId) }
        }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
