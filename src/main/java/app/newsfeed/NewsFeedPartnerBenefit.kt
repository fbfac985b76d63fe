/*
 * Feed entry for a partner benefit, with list and detail images, a logo, detail text, terms and an
 * optional DiscountCode.
 */
package app.newsfeed

import kotlinx.datetime.Instant

/**
 * No parameter has a default, so callers must pass startDate and endDate, even as null, unlike
 * NewsFeedGoodPrice where both default to null.
 */
data class NewsFeedPartnerBenefit(
    override val id: String,
    override val feedType: String,
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val externalId: String?,
    val analyticsId: String?,
    val subtitle: String,
    val category: String?,
    val imageUrl: String,
    val detailsImageUrl: String,
    val logoUrl: String,
    val detailsContent: String,
    val discountCode: DiscountCode?,
    val terms: String,
    val isTeaser: Boolean,
    val buttonText: String?,
    val externalUrl: String?,
    val openExternal: Boolean,
    override val startDate: Instant?,
    override val endDate: Instant?
) : NewsFeedItem(id, feedType, publishDate, title, order, startDate, endDate)
