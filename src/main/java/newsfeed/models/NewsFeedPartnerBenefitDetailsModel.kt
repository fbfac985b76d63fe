/*
 * Holds the serializable detail content of a partner benefit: texts, image and logo URLs, an
 * optional discount code and dates.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both Instant fields are contextual, so the serializers module must supply an Instant serializer;
 * fields with default values may be left out of the input.
 */
@Serializable
data class NewsFeedPartnerBenefitDetailsModel(
    val subTitle: String,
    val category: String?,
    @Contextual
    val expirationDate: Instant? = null,
    val imageUrl: String,
    val detailsImageUrl: String,
    val logoUrl: String,
    val detailsContent: String,
    val discountCode: DiscountCodeModel? = null,
    val terms: String,
    val isTeaser: Boolean = false,
    @Contextual
    val announcedStartDate: Instant? = null,
    val buttonText: String?,
    val externalUrl: String?,
    val useWebWrapper: Boolean = false
)
