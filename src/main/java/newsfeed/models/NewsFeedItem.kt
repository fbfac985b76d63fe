/*
 * Shared fields for feed entries, with serialization of the whole sealed hierarchy handled by one
 * custom serializer.
 */
package newsfeed.models

import app.newsfeed2.NewsFeedItemSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * NewsFeedItemSerializer replaces the default sealed serializer.
 */
@Serializable(with = NewsFeedItemSerializer::class)
sealed interface NewsFeedItem {
    val id: String
    val feedType: String
    val publishDate: Instant
    val title: String
    val order: Int
}
