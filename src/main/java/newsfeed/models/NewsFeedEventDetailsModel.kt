/*
 * Display details of one news feed event for kotlinx.serialization; storeId, labelText and both
 * offer dates have no defaults, so each must be present when decoding.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys offerStartDate and offerEndDate map to startDate and endDate, which may be null.
 */
@Serializable
data class NewsFeedEventDetailsModel(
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
