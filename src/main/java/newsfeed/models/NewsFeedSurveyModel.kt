/*
 * Wraps a survey entry as a serializable NewsFeedItem by pairing the shared feed fields with its
 * NewsFeedSurveyDetailsModel. Serializing publishDate also needs a contextual Instant serializer.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class NewsFeedSurveyModel(
    public override val id: String,
    public override val feedType: String,
    @Contextual
    public override val publishDate: Instant,
    public override val title: String,
    public override val order: Int,
    public val details: NewsFeedSurveyDetailsModel,
) : NewsFeedItem {

    public companion object
}
