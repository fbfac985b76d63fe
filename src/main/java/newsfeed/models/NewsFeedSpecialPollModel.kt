/*
 * Pairs the shared NewsFeedItem fields of a special poll entry with its nested details object,
 * serialized under a fixed serial name.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedSpecialPollModel")
data class NewsFeedSpecialPollModel(
    override val id: String,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedSpecialPollDetailsModel
) : NewsFeedItem
