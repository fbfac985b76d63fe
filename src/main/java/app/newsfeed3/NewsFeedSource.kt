package app.newsfeed3

import app.newsfeed.NewsFeedItem
import app.result.Result

/**
 * Where the news feed comes from: the items for a chain and store (null for all), optionally only of the given
 * feed types; isForced skips what is cached.
 */
interface NewsFeedSource {
    suspend fun getNewsFeed(
        chainId: String?,
        storeId: String?,
        feedTypes: List<String>? = null,
        isForced: Boolean,
    ): Result<List<NewsFeedItem>>
}
