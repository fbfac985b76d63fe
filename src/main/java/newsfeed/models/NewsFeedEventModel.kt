package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * publishDate needs a contextual Instant serializer registered in the serializers module.
 */
@Serializable
data class NewsFeedEventModel(
    val id: String,
    val feedType: String,
    @Contextual
    val publishDate: Instant,
    val title: String,
    val order: Int,
    val details: NewsFeedEventDetailsModel
) : NewsFeedItem
