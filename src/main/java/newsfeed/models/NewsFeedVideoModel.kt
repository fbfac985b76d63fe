/*
 * A NewsFeedItem for video entries whose details sit in a nested model. publishDate is Contextual,
 * so its Instant serializer must come from the serializers module.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedVideoModel")
data class NewsFeedVideoModel(
    override val id: String,
    override val feedType: String,
    @Contextual override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedVideoDetailsModel
): NewsFeedItem
