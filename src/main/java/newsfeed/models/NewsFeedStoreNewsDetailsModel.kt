/*
 * Holds serializable store news details: optional media, link and button texts, a required store
 * id and label, and an offer period.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedStoreNewsDetailsModel(
    val bottomMessage: String? = null,
    val storeId: String,
    val buttonText: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false,
    val labelText: String,
    val isBoardContent: Boolean = false,
    @SerialName("offerStartDate") val startDate: @Contextual Instant?,
    @SerialName("offerEndDate") val endDate: @Contextual Instant?,
) {

}
