/*
 * Shared fields of every feed entry; subclasses override these open properties and pass their own
 * values up.
 */
package app.newsfeed

import kotlinx.datetime.Instant

abstract class NewsFeedItem(
    open val id: String,
    open val feedType: String,
    open val publishDate: Instant,
    open val title: String,
    open val order: Int,
    open val startDate: Instant? = null,
    open val endDate: Instant? = null
)
