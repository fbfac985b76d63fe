/*
 * Builds a chain-detail row from any feed entry without reading it beyond the base class. Because
 * chain is null, key is chain-detail-no-chain and every text and color field is null. showDetails
 * only logs that the store list was used.
 */
package app.cards

import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedItem
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toColorResource
import com.ixtafen.core.resources.toTextResource
import com.ixtafen.stores.domain.Chain

class ChainItem(item: NewsFeedItem) : ListItem(item) {

    val chain: Chain? = null
    val key: String = chain?.run { "chain-detail-${id ?: alias}" } ?: "chain-detail-no-chain"
    val primaryText: TextResource? = chain?.name?.toTextResource()
    val secondaryText: TextResource? = null

    val color: ColorResource? = chain?.color?.toColorResource()
    val tertiaryText: TextResource? = null

    private val pending = false
    val highlighted: Boolean = false
    val footerText: TextResource? = null

    fun showDetails() {
        FeedAnalytics.storeListUsed(Logger)
    }

    fun retry() {
        if (pending) {
            FeedAnalytics.retryClicked(Logger)
        }
    }
}
