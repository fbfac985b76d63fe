/*
 * Updates the associated store through ProfileRepository only when IsMemberUseCase reports a
 * member; for anyone else it returns an already completed Completable.
 */
package app.factories

import profile.domain.repository.ProfileRepository
import app.stores.Store
import auth.session.IsMemberUseCase
import io.reactivex.Completable

class UpdateAssociatedStoreUseCase(
    private val profileRepository: ProfileRepository,
    private val isUserMemberUseCase: IsMemberUseCase
) {

    operator fun invoke(store: Store): Completable = when {
        isUserMemberUseCase.isMember() -> profileRepository.updateAssociatedStore(store)
        else -> Completable.complete()
    }
}
