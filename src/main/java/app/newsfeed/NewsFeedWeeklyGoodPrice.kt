/*
 * Describes one feed entry whose shared fields are passed up to NewsFeedItem. storeId, labelText
 * and isBoardContent are required extras. The other extras default to null, except openExternal,
 * which defaults to true.
 */
package app.newsfeed

import app.stores.Store
import kotlinx.datetime.Instant

data class NewsFeedWeeklyGoodPrice(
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
    override val endDate: Instant? = null
) : NewsFeedItem(id, feedType, publishDate, title, order, startDate, endDate)
