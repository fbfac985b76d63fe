/*
 * A news feed entry for a partner benefit that fills the shared NewsFeedItem fields and nests its
 * detail content in a NewsFeedPartnerBenefitDetailsModel.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * publishDate is contextual and has no default, so decoding needs a registered Instant serializer
 * and the field present.
 */
@Serializable
data class NewsFeedPartnerBenefitModel(
    override val id: String,
    val externalId: String?,
    val analyticsId: String?,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedPartnerBenefitDetailsModel
) : NewsFeedItem
