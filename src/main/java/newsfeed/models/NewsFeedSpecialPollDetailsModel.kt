/*
 * Carries a special poll feed entry's display text, media links and offer window, serialized with
 * kotlinx.serialization under a fixed serial name; labelText and both dates have no defaults.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedSpecialPollDetailsModel")
data class NewsFeedSpecialPollDetailsModel(
    val bottomMessage: String? = null,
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
    val endDate: Instant?
)
