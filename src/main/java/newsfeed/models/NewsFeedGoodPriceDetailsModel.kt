/*
 * Holds the detail fields of a good-price news feed entry, decoded with kotlinx.serialization;
 * only the store ID, label text and both offer dates have no default value.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both Instant fields are marked Contextual, so the Json instance's serializers module must
 * register an Instant serializer before this class can be encoded or decoded.
 */
@Serializable
data class NewsFeedGoodPriceDetailsModel(
    val bottomMessage: String? = null,
    val storeId: String,
    val buttonText: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false,
    val labelText: String,
    val isBoardContent: Boolean = false,
    @SerialName("offerStartDate")
    @Contextual
    val startDate: Instant?,
    @SerialName("offerEndDate")
    @Contextual
    val endDate: Instant?,
)
