package profile.domain.repository

import app.result.Result
import app.stores.Store
import io.reactivex.Completable

/**
 * The member's profile: the web pages that edit it and the member's chosen store.
 */
interface ProfileRepository {

    suspend fun getProfileWebUrl(): Result<String>

    suspend fun getPersonalOffersConsentWebUrl(): Result<String>

    suspend fun getEmailWebUrl(): Result<String>

    fun updateAssociatedStore(store: Store): Completable
}
