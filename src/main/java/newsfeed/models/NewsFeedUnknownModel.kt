/*
 * A feed item that carries only the shared NewsFeedItem fields, with no details payload.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedUnknownModel")
data class NewsFeedUnknownModel(
    override val id: String,
    override val feedType: String,
    override val publishDate: @Contextual Instant,
    override val title: String,
    override val order: Int
) : NewsFeedItem {
    companion object
}
