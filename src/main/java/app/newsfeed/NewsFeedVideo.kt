/*
 * Models a video feed entry the same way as NewsFeedText, with hand-written equals, hashCode and
 * toString over all twelve constructor properties instead of a data class; imageUrl and videoUrl
 * are required, while the messages, button text and external link may be null.
 */
package app.newsfeed

import kotlinx.datetime.Instant

class NewsFeedVideo(
    override val id: String,
    // タイプ
    override val feedType: String,
    // 配信日
    override val publishDate: Instant,
    // タイトル
    override val title: String,
    // 並び順
    override val order: Int,
    // トップメッセージ
    val topMessage: String?,
    // ボトムメッセージ
    val bottomMessage: String?,
    // ボタンテキスト
    val buttonText: String?,
    // 画像URL
    val imageUrl: String,
    // 動画URL
    val videoUrl: String,
    // 外部リンク
    val externalUrl: String?,
    // 外部ブラウザで開くか
    val openExternal: Boolean,
) : NewsFeedItem(id, feedType, publishDate, title, order) {

    /**
     * Compares field by field in declaration order, so any differing value, including null against
     * non-null, makes two videos unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsFeedVideo) return false
        return  (id == other.id &&
                feedType == other.feedType &&
                publishDate == other.publishDate &&
                title == other.title &&
                order == other.order &&
                topMessage == other.topMessage &&
                bottomMessage == other.bottomMessage &&
                buttonText == other.buttonText &&
                imageUrl == other.imageUrl &&
                videoUrl == other.videoUrl &&
                externalUrl == other.externalUrl &&
                openExternal == other.openExternal
                )
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals, so equal instances hash alike; two videos differing
        // only in openExternal get hashes 6 apart, since true adds 1231 and false 1237 at the last
        // step.
        return ((((((((((id.hashCode() * 31 +
                feedType.hashCode()) * 31 +
                publishDate.hashCode()) * 31 +
                title.hashCode()) * 31 +
                order.hashCode()) * 31 +
                topMessage.hashCode()) * 31 +
                bottomMessage.hashCode()) * 31 +
                buttonText.hashCode()) * 31 +
                imageUrl.hashCode()) * 31 +
                videoUrl.hashCode()) * 31 +
                externalUrl.hashCode()) * 31 +
                openExternal.hashCode()
    }

    override fun toString(): String {
        return "NewsFeedVideo(id=${id}, feedType=${feedType}, publishDate=${publishDate}, title=${title}, order=${order}, topMessage=${topMessage}, bottomMessage=${bottomMessage}, buttonText=${buttonText}, imageUrl=${imageUrl}, videoUrl=${videoUrl}, externalUrl=${externalUrl}, openExternal=${openExternal})"
    }


}
