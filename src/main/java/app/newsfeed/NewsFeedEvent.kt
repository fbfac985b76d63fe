/*
 * A store-linked news feed entry. The overridden fields are passed unchanged to the NewsFeedItem
 * constructor, and the remaining fields hold display content and links.
 */
package app.newsfeed

import app.stores.Store
import kotlinx.datetime.Instant

/**
 * Callers must supply storeId, labelText and isBoardContent; openExternal defaults to true, and
 * the other extra fields default to null.
 */
data class NewsFeedEvent(
    override val id: String,
    override val feedType: String,
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val bottomMessage: String? = null,
    val storeId: String,
    val buttonText: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val externalUrl: String? = null,
    val openExternal: Boolean = true,
    val labelText: String,
    val isBoardContent: Boolean,
    val store: Store? = null,
    override val startDate: Instant? = null,
    override val endDate: Instant? = null,
) : NewsFeedItem(
    id = id,
    feedType = feedType,
    publishDate = publishDate,
    title = title,
    order = order,
    startDate = startDate,
    endDate = endDate
)
