/*
 * Holds one special poll entry of a news feed as a data class with optional message, button, media
 * and link fields, and shares its identity, date and ordering fields with NewsFeedItem.
 */
package app.newsfeed

import kotlinx.datetime.Instant

/**
 * No parameter has a default, so every field, even a nullable one, must be passed when it is
 * built.
 */
data class NewsFeedSpecialPoll(
   override val id: String,
   override val feedType: String,
   override val publishDate: Instant,
   override val title: String,
   override val order: Int,
   val bottomMessage: String?,
   val buttonText: String?,
   val imageUrl: String?,
   val videoUrl: String?,
   val externalUrl: String?,
   val openExternal: Boolean,
   val labelText: String,
   val isBoardContent: Boolean,
   override val startDate: Instant?,
   override val endDate: Instant?
) : NewsFeedItem(id, feedType, publishDate, title, order, startDate, endDate)
