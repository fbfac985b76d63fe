/*
 * Holds the details of a survey feed entry as a serializable data class. Optional text, media and
 * link fields default to null, and the two flags default to false.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class NewsFeedSurveyDetailsModel(
    val bottomMessage: String? = null,
    public val storeId: String,
    public val buttonText: String? = null,
    public val imageUrl: String? = null,
    public val videoUrl: String? = null,
    public val externalUrl: String? = null,
    public val useWebWrapper: Boolean = false,
    public val labelText: String,
    public val isBoardContent: Boolean = false,
    @SerialName("offerStartDate")
    @Contextual
    public val startDate: Instant?,
    @SerialName("offerEndDate")
    @Contextual
    public val endDate: Instant?,
) {

    public companion object
}
