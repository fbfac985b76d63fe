/*
 * Purchase feed item: the shared NewsFeedItem fields plus nested purchase details.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedPurchaseModel")
data class NewsFeedPurchaseModel(
	override val id: String,
	override val feedType: String,
	@Contextual override val publishDate: Instant,
	override val title: String,
	override val order: Int,
	val details: NewsFeedPurchaseDetailsModel,
) : NewsFeedItem {
	companion object
}
