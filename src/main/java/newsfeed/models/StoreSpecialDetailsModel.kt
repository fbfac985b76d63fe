/*
 * Models the serializable payload of a store special feed entry: a required store id and label
 * text, optional message, button, media and link fields, two flags defaulting to false, and an
 * offer window. The window's start and end are read from the offerStartDate and offerEndDate keys.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name differs from the Kotlin class name, so encoded data and any polymorphic lookup
 * use this name. The two dates have no defaults, so under default Json settings those keys must be
 * present, even when null.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedStoreSpecialDetailsModel")
data class StoreSpecialDetailsModel(
    val bottomMessage: String? = null,
    val storeId: String,
    val buttonText: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false,
    val labelText: String,
    val isBoardContent: Boolean = false,
    @SerialName("offerStartDate") @Contextual val startDate: Instant?,
    @SerialName("offerEndDate") @Contextual val endDate: Instant?,
) {
    // The string form carries the model's serial class name.
    override fun toString(): String =
        "NewsFeedStoreSpecialDetailsModel(bottomMessage=$bottomMessage, storeId=$storeId, buttonText=$buttonText" +
            ", imageUrl=$imageUrl, videoUrl=$videoUrl, externalUrl=$externalUrl, useWebWrapper=$useWebWrapper" +
            ", labelText=$labelText, isBoardContent=$isBoardContent, startDate=$startDate, endDate=$endDate)"
}
