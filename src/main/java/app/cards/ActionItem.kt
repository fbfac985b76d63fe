/*
 * Wraps a store-news feed entry as a list row whose display fields are computed once at
 * construction: HTML title and button text become styled text, and the store name and chain color
 * are read directly. performAction logs the click, then passes the external URL, the open-external
 * flag, the label and the color to the callback.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedStoreNews
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toColorResource
import com.ixtafen.core.resources.toTextResource
import listadapter.DiffItem

class ActionItem(
    private val item: NewsFeedStoreNews,
    private val onAction: (String, Boolean, TextResource?, ColorResource?) -> Unit
) : ListItem(item) {
    val label: TextResource? = item.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()

    val description : TextResource? = item.store?.name?.toTextResource()
    val footer: TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    /**
     * Store id 7 gives store-news-7; the alias is used only when id is null, and no store at all
     * gives store-news-no-store.
     */
    val key: String = item.store?.run { "store-news-${id ?: alias}" } ?: "store-news-no-store"
    val color: ColorResource? = item.store?.chain?.color?.toColorResource()

    override fun isSameItemAs(other: DiffItem): Boolean =
        if (super.isSameItemAs(other) && (other as? ActionItem)?.item == item) true else false

    fun performAction() {
        FeedAnalytics.itemClicked(Logger, item.id)
        item.externalUrl?.let {
            onAction(it, item.openExternal, label, color)
        }
    }
}
