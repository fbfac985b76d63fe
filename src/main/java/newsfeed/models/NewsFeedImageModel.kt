package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * publishDate needs an Instant serializer registered in the Json serializers module.
 */
@Serializable
data class NewsFeedImageModel(
    val id: String,
    val feedType: String,
    @Contextual val publishDate: Instant,
    val title: String,
    val order: Int,
    val details: NewsFeedImageDetailsModel
): NewsFeedItem
