/*
 * Defines a serializable store news feed entry that fulfils NewsFeedItem and nests its
 * store-specific content as an embedded details object.
 */
package newsfeed.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedStoreNewsModel(
    override val id: String,
    override val feedType: String,
    @Contextual override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val details: NewsFeedStoreNewsDetailsModel,
) : NewsFeedItem {

}
