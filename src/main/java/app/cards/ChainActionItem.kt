/*
 * Adapts a store-special feed entry for a chain-styled row. The chain, its name and color, and the
 * HTML description and button text are derived once from the entry, and primaryText is always
 * null. performClick records the click, then forwards only the external URL, and only when one is
 * present.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedStoreSpecial
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toColorResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.stores.domain.Chain
import listadapter.DiffItem

class ChainActionItem(
    private val item: NewsFeedStoreSpecial,
    private val onClick: (String) -> Unit
) : ListItem(item) {
    val chain : Chain? = item.store?.chain

    val primaryText: TextResource? = null

    val secondaryText : TextResource? = item.store?.chain?.name?.toTextResource()

    val color: ColorResource? = item.store?.chain?.color?.toColorResource()
    val tertiaryText: TextResource? = item.description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()
    val footerText: TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toTextResource()

    /**
     * Same scheme as the other store rows with its own prefix: store id 12 yields
     * store-special-12, and no store yields store-special-no-store.
     */
    val key: String = item.store?.run { "store-special-${id ?: alias}" } ?: "store-special-no-store"

    override fun isSameItemAs(other: DiffItem): Boolean =
        if (super.isSameItemAs(other) && (other as? ChainActionItem)?.item == item) true else false

    fun performClick() {
        FeedAnalytics.itemClicked(Logger, item.id)
        item.externalUrl?.let {
            onClick(it)
        }
    }
}
