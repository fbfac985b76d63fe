/*
 * Serves the member profile and the profile web URLs to the rest of the app. Member reads go
 * through a DataHolder that fetches from MemberWebService, persists through ProfileMemberStore and
 * is given syncInterval as its time-to-live; syncMember exposes that holder to Rx callers as a
 * Completable. The three URL methods read the first emitted "memberProfile" config on the IO
 * dispatcher and build their URL from its baseUrl. Each suspend path turns errors into a failed
 * Result but rethrows CancellationException, so coroutine cancellation still propagates. Changing
 * the associated store first sends the store id and only then forces a member resync.
 */
package profile.data.repository

import android.net.Uri
import app.config.AppConfig
import app.dataholder.DataHolder
import app.dataholder.SyncTimeStore
import app.profile.ProfileMemberStore
import app.result.Result
import app.result.getOrThrow
import app.rx.runRxCompletable
import app.sourceitem.MemberWebService
import app.sourceitem.toDto
import app.sourceitem.toModel
import app.stores.GetStoreByIdUseCase
import app.stores.Store
import app.webservice.ServiceDebugApi
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import io.reactivex.Completable
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import profile.domain.model.MemberModel
import profile.domain.repository.ProfileRepository

class ProfileRepositoryImpl internal constructor(
    private val appDispatchers: DispatcherProvider,
    private val getStoreById: GetStoreByIdUseCase,
    private val memberWebService: MemberWebService,
    private val profilePreferences: ProfileMemberStore,
    private val remoteConfigRepository: ServiceDebugApi,
    syncTimestampProvider: SyncTimeStore
) : ProfileRepository {

    /**
     * syncTimestampProvider is a plain constructor parameter, not a property, so it can be used
     * only in initializers like this one. syncInterval lives in the companion, which is
     * initialized before any instance.
     */
    private val memberHolder = DataHolder.Builder<MemberModel>("member")
        .setFetcher { fetchMember() }
        .setPersister(
            reader = { createProfileFlow() },
            writer = { profile -> profilePreferences.persistMember(profile.toDto()) },
            cleaner = profilePreferences::clearMember,
            syncTimestampProvider = syncTimestampProvider
        )
        .setTimeToLive(syncInterval)
        .build()

    /**
     * A successful DTO is mapped with toModel. Any error thrown by that mapping becomes a failure:
     * an AppException is kept as it is, and anything else is wrapped in ResultException.
     */
    private suspend fun fetchMember(): Result<MemberModel> {
        val result = memberWebService.fetchMember()
        return if (result.isSuccess) {
            try {
                Result.success(result.getOrNull()!!.toModel())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else {
            // A failed web result passes its own exception through without wrapping it.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * When no member is stored, the null value stays null instead of being mapped.
     */
    private fun createProfileFlow() = profilePreferences.getMemberFlow().map { it?.toModel() }

    override suspend fun getProfileWebUrl(): Result<String> = withContext(appDispatchers.io) {
        try {
            // getOrThrow turns a failed config into an exception, which the catch branches below
            // then handle.
            val webServiceConfig = remoteConfigRepository.observeConfig("memberProfile")
                .first()
                .getOrThrow()
            Result.success(webServiceConfig.baseUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    override suspend fun getPersonalOffersConsentWebUrl(): Result<String> = withContext(appDispatchers.io) {
        try {
            val webServiceConfig = remoteConfigRepository.observeConfig("memberProfile")
                .first()
                .getOrThrow()
            // appendPath adds one encoded segment after a slash, so a base path of /member becomes
            // /member/po-consent.
            Result.success(
                Uri.parse(webServiceConfig.baseUrl).buildUpon()
                    .appendPath("po-consent")
                    .toString()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    override suspend fun getEmailWebUrl(): Result<String> = withContext(appDispatchers.io) {
        try {
            val webServiceConfig = remoteConfigRepository.observeConfig("memberProfile")
                .first()
                .getOrThrow()
            Result.success(
                Uri.parse(webServiceConfig.baseUrl).buildUpon()
                    .appendPath("email-confirmation")
                    .toString()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
    }

    /**
     * Wraps memberHolder.get in a Completable for Rx callers and passes forceRefresh through
     * unchanged.
     */
    fun syncMember(forceRefresh: Boolean): Completable {
        return runRxCompletable { memberHolder.get(forceRefresh) }
    }

    /**
     * andThen starts the forced resync only after the store update completes. If the update fails,
     * no resync runs.
     */
    override fun updateAssociatedStore(store: Store): Completable {
        return runRxCompletable { memberWebService.updateSelectedStore(store.id) }
            .andThen(syncMember(true))
    }

    companion object {
        // How long the cached member stays valid before it is fetched again
        private val syncInterval: Duration = if (AppConfig.isProduction()) 1.days else 15.minutes
    }
}
