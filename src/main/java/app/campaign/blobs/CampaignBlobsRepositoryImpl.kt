/*
 * Supplies the currently active campaign blobs as a flow of results. A cached DataHolder fills
 * itself through fetchBlobs, which converts each web model, preloads its background image and
 * keeps only blobs visible for the user's role, with a one-hour time to live. observeBlobs reads
 * that cache, passes it through dropLoadingResults, and on success removes blobs not yet started
 * or already ended before emitting on the IO dispatcher.
 */
package app.campaign.blobs

import javax.inject.Inject
import app.backgrounds.RemoteImageLoader
import app.dataholder.DataHolder
import app.feed.isVisibleForRole
import app.model.color.DrawableResource
import app.result.Result
import app.result.fold
import auth.session.UserSession
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.CampaignBlob
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.DispatcherProvider
import core.result.loading.dropLoadingResults
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

class CampaignBlobsRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val imageLoader: RemoteImageLoader,
    private val webService: CampaignBlobsWebService,
    private val userRepository: UserSession,
) : CampaignBlobsRepository {

    /**
     * The role check runs inside the fetcher, so a cached list reflects the role read at fetch
     * time.
     */
    private val blobsCache: DataHolder<List<CampaignBlob>> =
        DataHolder.Builder<List<CampaignBlob>>("blobs")
            .setFetcher { fetchBlobs() }
            .setTimeToLive(1.hours)
            .build()

    private suspend fun fetchBlobs(): Result<List<CampaignBlob>> = try {
        // Image loads run one after another, since the suspend calls inside List.map are
        // sequential.
        Result.success(
            webService.getBlobs()
                .map { model ->
                    val blob = model.toCampaignBlob()
                    // pre-load the background image
                    blob.copy(backgroundImage = getBlobImage(blob.imageUrl))
                }
                .filter { it.isVisibleForRole(userRepository.role) }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops rather than reporting a failure result.
        throw e
    } catch (e: AppException) {
        // App exceptions pass through unchanged, while any other throwable below is wrapped in
        // ResultException.
        Result.failure(e)
    } catch (e: Throwable) {
        Result.failure(ResultException(e))
    }

    private suspend fun getBlobImage(imageUrl: String?): DrawableResource? {
        // A null URL gives no image, and a failed fetch also yields null, so the blob is kept
        // without its image.
        val url = imageUrl?.trim() ?: return null
        return imageLoader.fetchImage(url).getOrNull()
    }

    override fun observeBlobs(): Flow<Result<List<Blob>>> = blobsCache
        .observe()
        .dropLoadingResults()
        .map { result ->
            result.fold(
                onSuccess = { blobs ->
                    Result.success(
                        value = blobs.filterNot { blob ->
                            // blob is in the future
                            if (blob.startDate?.let { it >= Clock.System.now() } == true) return@filterNot true
                            // blob is expired
                            if (blob.endDate?.let { it <= Clock.System.now() } == true) return@filterNot true
                            // Neither date excluded the blob, so it stays. Both bounds count the
                            // exact instant: a blob whose end equals now is dropped. A null date
                            // never excludes it, and now is read on each emission.
                            false
                        }
                    )
                },
                onFailure = { Result.failure(result.exceptionOrNull()!!) },
            )
        }
        .flowOn(appDispatchers.io)
}
