/*
 * Wraps a news-feed video entry as a card. Its optional HTML texts are parsed once, at
 * construction, and video availability is fixed by whether videoUrl is non-empty. Clicks log
 * analytics and then call the CardActionListener.
 */
package app.cards

import androidx.core.text.HtmlCompat
import app.feed.logging.FeedAnalytics
import app.newsfeed.NewsFeedVideo
import com.ixtafen.core.logging.Logger
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.toTextResource
import listadapter.DiffItem

class LinkCardItem(
    private val item: NewsFeedVideo,
    private val onClickListener: CardActionListener,
) : ListItem(item) {

    /**
     * An empty videoUrl means no video. This one flag drives both visibility getters and the guard
     * in onVideoClicked.
     */
    private val hasVideo = item.videoUrl.isNotEmpty()
    private val headlineResource: TextResource? = item.topMessage?.let { HtmlCompat.fromHtml(it, 0, null, null).toTextResource() }
    private val subtitleResource: TextResource? = item.bottomMessage?.let { HtmlCompat.fromHtml(it, 0, null, null).toTextResource() }
    private val footerResource: TextResource? = item.buttonText?.let { HtmlCompat.fromHtml(it, 0, null, null).toTextResource() }
    private val videoAvailable = hasVideo
    private val videoMissing = !hasVideo

    override fun isSameItemAs(other: DiffItem): Boolean = super.isSameItemAs(other) && (other as? LinkCardItem)?.item == item

    /**
     * Returns the image URL as it is stored on the entry.
     */
    fun getLabel(): String = item.imageUrl

    fun getHeadline(): TextResource? = headlineResource

    fun getSubtitle(): TextResource? = subtitleResource

    fun getFooter(): TextResource? = footerResource

    fun isVideoAvailable(): Boolean = videoAvailable

    fun isVideoMissing(): Boolean = videoMissing

    fun onLinkClicked() {
        FeedAnalytics.logItemClicked(Logger, item.id)
        // When externalUrl is null the card opens nothing, but the click is still logged.
        item.externalUrl?.let { onClickListener.openUrl(it, item.openExternal) }
    }

    fun onVideoClicked() {
        // Clicks on a card without video are ignored and are not logged.
        if (hasVideo) {
            FeedAnalytics.logVideoClicked(Logger, item.id)
            onClickListener.playVideo(item.videoUrl)
        }
    }
}
