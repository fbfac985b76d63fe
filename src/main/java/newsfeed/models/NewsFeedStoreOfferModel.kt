/*
 * Holds one store-offer entry of the news feed: it fills the shared NewsFeedItem fields and nests
 * the offer's display data in NewsFeedStoreOfferDetailsModel.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class SerialName is the type name written when the item is encoded polymorphically, and
 * publishDate, unlike the detail dates, is non-null.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedStoreOfferModel")
data class NewsFeedStoreOfferModel(
    override val id: String,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedStoreOfferDetailsModel
) : NewsFeedItem
