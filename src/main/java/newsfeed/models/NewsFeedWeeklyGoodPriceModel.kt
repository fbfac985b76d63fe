/*
 * Implements NewsFeedItem for a feed entry whose offer data sits in a nested details object.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding publishDate needs an Instant serializer registered in the serializers module, and
 * details has no default, so it must be present.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedWeeklyGoodPriceModel")
data class NewsFeedWeeklyGoodPriceModel(
    override val id: String,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedWeeklyGoodPriceDetailsModel,
) : NewsFeedItem
