/*
 * Wraps a news-feed text entry as a list card. Its title and optional button text are parsed from
 * HTML once, at construction. A click logs analytics, then passes the entry's external URL and
 * open-external flag to the supplied callback.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedText
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import listadapter.DiffItem

class ButtonCardItem(
    private val item: NewsFeedText,
    private val onButtonClick: (url: String, openExternal: Boolean) -> Unit,
) : ListItem(item) {

    private val titleResource: TextResource = HtmlCompat.fromHtml(item.topMessage, 0, null, null).toTextResource()
    private val subtitleResource: TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, 0, null, null)?.toTextResource() }

    override fun isSameItemAs(other: DiffItem): Boolean = super.isSameItemAs(other) && (other as? ButtonCardItem)?.item == item

    fun getTitle2(): TextResource = titleResource

    fun getSubtitle(): TextResource? = subtitleResource

    fun onButtonClicked() {
        FeedAnalytics.logItemClicked(Logger, item.id)
        // When externalUrl is null the callback is skipped, but the click has already been logged.
        item.externalUrl?.let { onButtonClick(it, item.openExternal) }
    }
}
