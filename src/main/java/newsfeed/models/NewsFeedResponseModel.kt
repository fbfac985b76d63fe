/*
 * Feed response holding a list of NewsFeedItem interface values.
 */
package newsfeed.models

import app.newsfeed2.NewsFeedItemSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedResponseModel")
data class NewsFeedResponseModel(
	val feed: List<@Serializable(NewsFeedItemSerializer::class) NewsFeedItem>,
) {
	companion object
}
