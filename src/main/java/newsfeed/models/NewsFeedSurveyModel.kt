package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class NewsFeedSurveyModel(
    public val id: String,
    public val feedType: String,
    @Contextual
    public val publishDate: Instant,
    public val title: String,
    public val order: Int,
    public val details: NewsFeedSurveyDetailsModel,
) : NewsFeedItem {

    public companion object
}
