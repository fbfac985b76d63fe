/*
 * Serves news feed results for a chain, store and list of feed types, and keeps one cached
 * DataHolder for each combination. getNewsFeed moves to the IO dispatcher, finds or creates the
 * holder under a mutex, and then asks it for data, forcing a refresh if requested. Each holder
 * fetches from the web service, drops unknown feed models and maps the rest to domain items.
 */
package app.newsfeed2

import app.dataholder.DataHolder
import javax.inject.Inject
import app.newsfeed.NewsFeedItem
import app.newsfeed.mapper.mapItem
import app.newsfeed3.NewsFeedSource
import app.result.Result
import coroutines.DispatcherProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import newsfeed.data.web.NewsFeedWebService
import newsfeed.models.NewsFeedUnknownModel
import kotlin.time.Duration.Companion.minutes

internal class NewsFeedRepositoryImpl @Inject constructor(
    private val appDispatchers: DispatcherProvider,
    private val newsFeedWebService: NewsFeedWebService,
) : NewsFeedSource {

    /**
     * Guards feedCache, so concurrent callers with the same key share one holder instead of each
     * creating their own.
     */
    private val mutex = Mutex()
    private val feedCache = mutableMapOf<String, DataHolder<List<NewsFeedItem>>>()

    private suspend fun fetchNewsFeed(chainId: String?, storeId: String?, feedTypes: List<String>?): Result<List<NewsFeedItem>>  {
        return newsFeedWebService.fetchNewsFeeds(chainId, storeId, feedTypes)
            .map {
                // Unknown models are removed before mapping, so mapItem only receives recognized
                // entries.
                it.feed.filterNot { it is NewsFeedUnknownModel }
            }
            .map { it.map(newsfeed.models.NewsFeedItem::mapItem) }
    }

    /**
     * Null arguments appear as the text "null", so ("c1", null, "A", "B") gives "c1_null_A_B". A
     * null feedTypes and an empty feedTypes list produce the same key.
     */
    private fun joinKeys(vararg args: String?) = args.toList().joinToString("_")

    private suspend fun newsFeedDataHolder(chainId: String?, storeId: String?, feedTypes: List<String>?): DataHolder<List<NewsFeedItem>> {
        return mutex.withLock {
            val cacheKey = joinKeys(chainId, storeId, *(feedTypes?.toTypedArray()  ?: arrayOf()))
            // Partner benefit feeds alone are kept longer than other feeds
            val ttl = if (feedTypes?.size == 1 && feedTypes.contains("PartnerBenefit")) 3.minutes else 1.minutes

            // The time to live is fixed when the holder for a key is first created, and later
            // calls reuse it.
            feedCache.getOrPut(cacheKey) {
                DataHolder.Builder<List<NewsFeedItem>>("newsFeedByIds_$cacheKey")
                    .setFetcher { fetchNewsFeed(chainId, storeId, feedTypes) }
                    .setTimeToLive(ttl)
                    .build()
            }
        }
    }

    override suspend fun getNewsFeed(
        chainId: String?,
        storeId: String?,
        feedTypes: List<String>?,
        forceRefresh: Boolean
    ): Result<List<NewsFeedItem>> {
        return withContext(appDispatchers.io) {
            newsFeedDataHolder(chainId, storeId, feedTypes).get(forceRefresh)
        }
    }
}
