/*
 * Holds one store offer entry of a news feed, with the same fields and defaults as the store news
 * entry plus an optional description; its shared fields are passed on to NewsFeedItem.
 */
package app.newsfeed

import app.stores.Store
import kotlinx.datetime.Instant

/**
 * storeId is a required String while store may be null, so either can be set without the other;
 * the generated equals and copy cover every constructor property, including store and description.
 */
data class NewsFeedStoreOffer(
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
   override val endDate: Instant? = null
) : NewsFeedItem(id, feedType, publishDate, title, order, startDate, endDate)
