package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding the non-null publishDate requires an Instant serializer registered contextually.
 */
@Serializable
data class NewsFeedPartnerBenefitModel(
    val id: String,
    val externalId: String?,
    val analyticsId: String?,
    val feedType: String,
    @Contextual
    val publishDate: Instant,
    val title: String,
    val order: Int,
    val details: NewsFeedPartnerBenefitDetailsModel
) : NewsFeedItem
