/*
 * Turns a purchase feed entry into a chain row with an HTML top message, HTML button text as its
 * description and the store name as its footer. performClick logs the click and always passes the
 * receipt id to the callback, since no URL is involved.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedPurchase
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

open class ChainButtonItem(
    private val item: NewsFeedPurchase,
    private val onClick: (String) -> Unit
) : ListItem(item) {
    val label: TextResource? = item.topMessage?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val description: TextResource? = HtmlCompat.fromHtml(item.buttonText, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)?.toTextResource()
    val footer: TextResource? = item.store?.name?.toTextResource()
    val chain: Chain? = item.store?.chain

    /**
     * The as? cast also accepts subclasses of this open class, comparing their wrapped purchase.
     */
    override fun isSameItemAs(other: DiffItem): Boolean =
        if (super.isSameItemAs(other) && (other as? ChainButtonItem)?.item == item) true else false

    fun performClick() {
        FeedAnalytics.itemClicked(Logger, item.id)
        onClick(item.receiptId)
    }
}
