/*
 * Feed entry built around a required imageUrl, with optional messages, button and link; it passes
 * no dates, so the base keeps startDate and endDate null.
 */
package app.newsfeed

import kotlinx.datetime.Instant

data class NewsFeedImage(
    override val id: String,
    override val feedType: String,
    override val publishDate: Instant,
    override val title: String,
    override val order: Int,
    val topMessage: String?,
    val bottomMessage: String?,
    val buttonText: String?,
    val imageUrl: String,
    val externalUrl: String?,
    val openExternal: Boolean
) : NewsFeedItem(id, feedType, publishDate, title, order)
