/*
 * Image feed entry that carries the fields shared by all NewsFeedItem types plus its image
 * details.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedImageModel(
    override val id: String,
    override val feedType: String,
    @Contextual override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedImageDetailsModel
): NewsFeedItem
