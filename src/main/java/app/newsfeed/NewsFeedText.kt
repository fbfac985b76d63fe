/*
 * Models a text feed entry as a plain class whose hand-written equals, hashCode and toString cover
 * all nine constructor properties, like a data class without copy; only five shared fields go to
 * NewsFeedItem.
 */
package app.newsfeed

import kotlinx.datetime.Instant

class NewsFeedText(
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
    val topMessage: String,
    // ボタンテキスト
    val buttonText: String?,
    // 外部リンク
    val externalUrl: String?,
    // 外部ブラウザで開くか
    val openExternal: Boolean,
) : NewsFeedItem(id, feedType, publishDate, title, order) {

    /**
     * Equal only when all nine properties match; the class is final, so the is-check admits no
     * subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsFeedText) return false
        return  (id == other.id &&
                feedType == other.feedType &&
                publishDate == other.publishDate &&
                title == other.title &&
                order == other.order &&
                topMessage == other.topMessage &&
                buttonText == other.buttonText &&
                externalUrl == other.externalUrl &&
                openExternal == other.openExternal
                )
    }

    override fun hashCode(): Int {
        // Folds fields into a base-31 running hash in equals order, wrapping on Int overflow; a
        // null buttonText or externalUrl adds 0, and openExternal adds 1231 for true, 1237 for
        // false.
        return (((((((id.hashCode() * 31 +
                feedType.hashCode()) * 31 +
                publishDate.hashCode()) * 31 +
                title.hashCode()) * 31 +
                order.hashCode()) * 31 +
                topMessage.hashCode()) * 31 +
                buttonText.hashCode()) * 31 +
                externalUrl.hashCode()) * 31 +
                openExternal.hashCode()
    }

    override fun toString(): String {
        return "NewsFeedText(id=${id}, feedType=${feedType}, publishDate=${publishDate}, title=${title}, order=${order}, topMessage=${topMessage}, buttonText=${buttonText}, externalUrl=${externalUrl}, openExternal=${openExternal})"
    }


}
