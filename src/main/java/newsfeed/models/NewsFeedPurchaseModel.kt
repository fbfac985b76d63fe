package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding fail unless the serializers module supplies a contextual Instant
 * serializer.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedPurchaseModel")
data class NewsFeedPurchaseModel(
	val id: String,
	val feedType: String,
	@Contextual val publishDate: Instant,
	val title: String,
	val order: Int,
	val details: NewsFeedPurchaseDetailsModel,
) : NewsFeedItem {
	companion object
}
