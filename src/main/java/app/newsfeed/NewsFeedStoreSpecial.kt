/*
 * Holds one store-special feed entry; as a data class its equals, hashCode, toString and copy
 * cover every constructor property, and the shared feed fields go up to NewsFeedItem.
 */
package app.newsfeed

import app.stores.Store
import kotlinx.datetime.Instant

/**
 * Besides the shared feed fields, storeId, labelText and isBoardContent have no default;
 * openExternal defaults to true, and every other added property defaults to null.
 */
data class NewsFeedStoreSpecial(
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
    val description: String? = null,
    override val startDate: Instant? = null,
    override val endDate: Instant? = null,
) : NewsFeedItem(id, feedType, publishDate, title, order, startDate, endDate)
