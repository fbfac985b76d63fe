/*
 * A serializable news feed event that fills the NewsFeedItem fields and nests a
 * NewsFeedEventDetailsModel.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedEventModel(
    override val id: String,
    override val feedType: String,
    @Contextual
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedEventDetailsModel
) : NewsFeedItem
