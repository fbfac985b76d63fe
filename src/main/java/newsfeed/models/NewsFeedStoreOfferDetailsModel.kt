/*
 * Describes the display details of a store offer as data decoded and encoded with
 * kotlinx.serialization. Only the two offer dates are contextual, so the Json instance used for
 * this class needs an Instant serializer registered in its serializers module, or serialization
 * fails.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * storeId, labelText, startDate and endDate have no defaults, so decoding fails when any of these
 * keys is missing; the dates may still arrive as explicit null and are read from offerStartDate
 * and offerEndDate.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedStoreOfferDetailsModel")
data class NewsFeedStoreOfferDetailsModel(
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
    @Contextual val startDate: Instant?,
    @SerialName("offerEndDate")
    @Contextual val endDate: Instant?
)
