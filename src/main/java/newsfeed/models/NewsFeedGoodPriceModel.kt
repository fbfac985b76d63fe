/*
 * Models a good-price entry as a NewsFeedItem, pairing the shared feed fields with one nested
 * details object.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * publishDate also needs the contextual Instant serializer and, unlike the offer dates, is never
 * null.
 */
@Serializable
data class NewsFeedGoodPriceModel(
    override val id: String,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedGoodPriceDetailsModel,
) : NewsFeedItem
