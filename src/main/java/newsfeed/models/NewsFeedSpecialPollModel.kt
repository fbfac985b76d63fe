package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a NewsFeedItem, this SerialName is the JSON type discriminator; renaming it breaks decoding.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedSpecialPollModel")
data class NewsFeedSpecialPollModel(
    val id: String,
    val feedType: String,
    @Contextual
    val publishDate: Instant,
    val title: String,
    val order: Int,
    val details: NewsFeedSpecialPollDetailsModel
) : NewsFeedItem
