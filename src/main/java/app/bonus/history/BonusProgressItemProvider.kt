/*
 * Produces the stream of progress card items. The member check picks one set of texts once, at
 * construction. observeItems emits a loading item as soon as it is subscribed, then the item built
 * from the fetched bonus info. A failed fetch is turned into an item with null progress, so the
 * stream ends with the unavailable message instead of an error.
 */
package app.bonus.history

import auth.session.IsMemberUseCase
import bonus.usecase.GetBonusInfoUseCase
import common.BonusStrings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BonusProgressItemProvider(
    private val getBonusProgressUseCase: GetBonusInfoUseCase,
    private val isUserRoleMemberUseCase: IsMemberUseCase
) {

    /**
     * Fixed for the provider's lifetime; a later change of member status is not reflected.
     */
    private val progressItems: BonusProgressContent = if (isUserRoleMemberUseCase.isMember()) {
        buildMemberContent()
    } else {
        buildGuestContent()
    }

    private fun buildGuestContent() = BonusProgressContent(
        BonusStrings.guestProgressHeader,
        BonusStrings.progressFooter,
        BonusStrings.guestProgressSuccess,
        BonusStrings.guestProgressMessage,
        BonusStrings.guestProgressSmallAmount,
        BonusStrings.guestProgressError,
        BonusStrings.guestProgressLoading
    )

    private fun buildMemberContent() = BonusProgressContent(
        BonusStrings.memberProgressHeader,
        BonusStrings.progressFooter,
        BonusStrings.memberProgressSuccess,
        BonusStrings.memberProgressMessage,
        BonusStrings.memberProgressSmallAmount,
        BonusStrings.memberProgressError,
        BonusStrings.memberProgressLoading
    )

    fun observeItems(): Observable<BonusProgressItem> {
        return Observable.just(BonusProgressItem(content = progressItems, showLoading = true)).mergeWith(
            getBonusProgressUseCase.fetchBonusInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map { BonusProgressItem(content = progressItems, bonusProgress = it) }
                .onErrorReturnItem(BonusProgressItem(content = progressItems, bonusProgress = null))
        )
    }
}
