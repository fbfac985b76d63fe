/*
 * Presents an image feed entry as a clickable row whose top message, bottom message and button
 * text are parsed from HTML at construction. performClick logs the click with the entry id and,
 * only when an external URL exists, passes it and the open-external flag to the callback.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedImage
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import listadapter.DiffItem

class ButtonItem(
    private val item: NewsFeedImage,
    private val onButtonClick: (String, Boolean) -> Unit
) : ListItem(item) {
    val label: TextResource? = item.topMessage?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val description: TextResource? = item.bottomMessage?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val footer: TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    /**
     * The image URL doubles as the analytics key.
     */
    val analyticsKey: String = item.imageUrl

    override fun isSameItemAs(other: DiffItem): Boolean =
        if (super.isSameItemAs(other) && (other as? ButtonItem)?.item == item) true else false

    fun performClick() {
        FeedAnalytics.itemClicked(Logger, item.id)
        item.externalUrl?.let {
            onButtonClick(it, item.openExternal)
        }
    }
}
