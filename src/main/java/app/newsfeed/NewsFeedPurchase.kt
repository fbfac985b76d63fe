/*
 * Feed entry that references a store and receipt by storeId and receiptId, with an optional Store
 * and a required buttonText; dates stay null in the base.
 */
package app.newsfeed

import app.stores.Store
import kotlinx.datetime.Instant

data class NewsFeedPurchase(
    override val id: String,
    override val feedType: String,
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val topMessage: String?,
    val buttonText: String,
    val storeId: String,
    val receiptId: String,
    val store: Store?
) : NewsFeedItem(id, feedType, publishDate, title, order)
