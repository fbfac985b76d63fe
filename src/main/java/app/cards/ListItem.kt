/*
 * Supplies the fields and identity rules shared by every feed row: a capitalized relative publish
 * time, an HTML-parsed title, and equality built from the entry's id, feed type, publish date and
 * title. Subclasses narrow isSameItemAs by also requiring equal wrapped entries, and equals routes
 * through that override.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.ext.toLocalDateTime
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.capitalize
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import datetime.DateTimeTextResource
import app.newsfeed.NewsFeedItem
import listadapter.DiffItem

// Base class for list items in the news feed
abstract class ListItem(private val item: NewsFeedItem) : DiffItem {

    // The relative date and time of the news feed item as a TextResource
    val relativeDateTime: TextResource =
        item.publishDate.toLocalDateTime().let {
            DateTimeTextResource(DateTimeAttribute.RELATIVE_DATE_TIME, it)
        }.capitalize()

    val title: TextResource =
        HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toTextResource()

    /**
     * Content counts as unchanged whenever the ids match, even if other fields differ.
     */
    override fun hasSameContentAs(other: DiffItem): Boolean =
        other is ListItem && other.item.id == item.id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItem) return false
        return isSameItemAs(other)
    }

    override fun isSameItemAs(other: DiffItem): Boolean =
        if (other is ListItem && other.item.id == item.id &&
            other.item.feedType == item.feedType &&
            other.item.publishDate == item.publishDate &&
            other.item.title == item.title
        ) true else false

    /**
     * Folds the same four fields that isSameItemAs compares, using the multiplier 31, so rows
     * equal under the base check hash alike.
     */
    override fun hashCode(): Int = (((item.id.hashCode() * 31 + item.feedType.hashCode()) * 31 + item.publishDate.hashCode()) * 31) + item.title.hashCode()
}
