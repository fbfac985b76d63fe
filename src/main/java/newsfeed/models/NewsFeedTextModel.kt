/*
 * A text feed item that combines the shared NewsFeedItem fields with a nested
 * NewsFeedTextDetailsModel, serialized under a fixed type name.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedTextModel")
data class NewsFeedTextModel(
    override val id: String,
    override val feedType: String,
    override val publishDate: @Contextual Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedTextDetailsModel
) : NewsFeedItem {
    companion object
}
