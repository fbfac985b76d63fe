/*
 * Purchase display text plus store and receipt identifiers; only topMessage may be omitted when
 * decoding, and it then defaults to null.
 */
package newsfeed.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedPurchaseDetailsModel")
data class NewsFeedPurchaseDetailsModel(
	val topMessage: String? = null,
	val buttonText: String,
	val storeId: String,
	val receiptId: String,
) {
	companion object
}
