/*
 * Carries the details of a store offer: its store and label, optional text, media and links,
 * flags, and start and end instants, decoded with kotlinx.serialization.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input must include storeId, labelText and both date keys, because only these have no defaults;
 * the dates use the keys offerStartDate and offerEndDate, may be null, and need an Instant
 * serializer registered in the serializers module.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedWeeklyGoodPriceDetailsModel")
data class NewsFeedWeeklyGoodPriceDetailsModel(
    val bottomMessage: String? = null,
    val storeId: String,
    val buttonText: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false,
    val labelText: String,
    val isBoardContent: Boolean = false,
    @Contextual
    @SerialName("offerStartDate")
    val startDate: Instant?,
    @Contextual
    @SerialName("offerEndDate")
    val endDate: Instant?,
)
