/*
 * Loads the news feed from a NewsFeedSource and fills in the store on item kinds tied to a store
 * before returning the list. invoke passes the chain, store and forced flag to the source and
 * returns a failure unchanged. On success it maps each item through attachStoreInfoIfRequired,
 * which calls getStore once per store-bound item, one after another. A failed lookup becomes a
 * null store, so one bad store id does not fail the whole feed.
 */
package newsfeed.domain.usecases

import javax.inject.Inject
import app.newsfeed.NewsFeedEvent
import app.newsfeed.NewsFeedGoodPrice
import app.newsfeed.NewsFeedItem
import app.newsfeed.NewsFeedPurchase
import app.newsfeed.NewsFeedStoreNews
import app.newsfeed.NewsFeedStoreOffer
import app.newsfeed.NewsFeedStoreSpecial
import app.newsfeed.NewsFeedSurvey
import app.newsfeed.NewsFeedWeeklyGoodPrice
import app.newsfeed3.NewsFeedSource
import app.result.Result
import app.stores.GetStoreByIdUseCase
import app.stores.Store
import com.ixtafen.core.exception.AppException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await

class GetNewsFeedUseCase @Inject constructor(
    private val getStoreById: GetStoreByIdUseCase,
    private val newsFeedRepository: NewsFeedSource
) {

    // A failed store lookup leaves the item without store info
    private suspend fun getStore(storeId: String): Store? = try {
        getStoreById.getStoreById(storeId).await()
    } catch (exc: CancellationException) {
        throw exc
    } catch (exc: AppException) {
        null
    } catch (exc: Throwable) {
        null
    }

    /**
     * Results are not cached, so a feed with five items from the same store performs five separate
     * lookups.
     */
    private suspend fun attachStoreInfoIfRequired(item: NewsFeedItem) = when (item) {
        is NewsFeedPurchase -> item.copy(store = getStore(item.storeId))
        is NewsFeedStoreNews -> item.copy(store = getStore(item.storeId))
        is NewsFeedStoreOffer -> item.copy(store = getStore(item.storeId))
        is NewsFeedStoreSpecial -> item.copy(store = getStore(item.storeId))
        is NewsFeedEvent -> item.copy(store = getStore(item.storeId))
        is NewsFeedSurvey -> item.copy(store = getStore(item.storeId))
        is NewsFeedGoodPrice -> item.copy(store = getStore(item.storeId))
        is NewsFeedWeeklyGoodPrice -> item.copy(store = getStore(item.storeId))
        else -> item
    }

    suspend operator fun invoke(
        chainId: String? = null,
        storeId: String? = null,
        isForced: Boolean
    ): Result<List<NewsFeedItem>> {
        val result = newsFeedRepository.getNewsFeed(
            chainId = chainId,
            storeId = storeId,
            isForced = isForced
        )
        if (!result.isSuccess) {
            // The `!!` holds because a result that is not a success carries an exception.
            return Result.failure(result.exceptionOrNull()!!)
        }
        return Result.success(
            result
                .getOrNull()!!
                .map { attachStoreInfoIfRequired(it) }
        )
    }
}
