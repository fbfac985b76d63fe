/*
 * Describes a news feed item for a store special: the shared NewsFeedItem fields plus a nested
 * details object.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic feed decoding matches this serial name, not the Kotlin name. The publishDate field
 * is required and is resolved through the contextual serializer lookup.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedStoreSpecialModel")
data class StoreSpecialModel(
    override val id: String,
    override val feedType: String,
    @Contextual override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: StoreSpecialDetailsModel
): NewsFeedItem {
    // The string form carries the model's serial class name.
    override fun toString(): String =
        "NewsFeedStoreSpecialModel(id=$id, feedType=$feedType, publishDate=$publishDate, title=$title" +
            ", order=$order, details=$details)"
}
