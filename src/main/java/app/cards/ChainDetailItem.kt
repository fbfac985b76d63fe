/*
 * Shapes a store-offer feed entry into a chain detail row, deriving the chain, its name and color,
 * plus HTML-parsed title, description and button text at construction. performClick logs the click
 * and forwards the external URL only when one exists, so an offer without a URL is logged but
 * opens nothing.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedStoreOffer
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toColorResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

class ChainDetailItem(
    private val item: NewsFeedStoreOffer,
    private val onClick: (String) -> Unit
) : ListItem(item) {
    val chain : Chain? = item.store?.chain
    val primaryText : TextResource? = item.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val secondaryText : TextResource? = item.store?.chain?.name?.toTextResource()
    val color: ColorResource? = item.store?.chain?.color?.toColorResource()
    val tertiaryText: TextResource? = item.description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val footerText : TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    /**
     * Store id 3 gives store-offer-3; alias replaces id only when id is null, and no store gives
     * store-offer-no-store.
     */
    val key: String = item.store?.run { "store-offer-${id ?: alias}" } ?: "store-offer-no-store"
    /**
     * Equal only when the base ListItem check passes and the other row wraps an equal offer.
     */
    override fun isSameItemAs(other: DiffItem): Boolean =
        if (super.isSameItemAs(other) && (other as? ChainDetailItem)?.item == item) true else false

    fun performClick() {
        FeedAnalytics.itemClicked(Logger, item.id)

        item.externalUrl?.let {
            onClick(it)
        }
    }
}
