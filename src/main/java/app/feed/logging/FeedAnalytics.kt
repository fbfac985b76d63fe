package app.feed.logging

import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger

/**
 * The news feed's usage events, logged at INFO under the "feed" group with the item id as a property.
 */
object FeedAnalytics {

    fun itemClicked(logger: Logger, itemId: String) = logItem(logger, "itemClicked", itemId)

    fun logItemClicked(logger: Logger, itemId: String) = itemClicked(logger, itemId)

    fun logVideoClicked(logger: Logger, itemId: String) = logItem(logger, "videoClicked", itemId)

    fun storeListUsed(logger: Logger) = logger.log {
        setEvent("feed", "storeList", "used")
        setLevel(Log.Level.INFO)
    }

    fun retryClicked(logger: Logger) = logger.log {
        setEvent("feed", "retry", "clicked")
        setLevel(Log.Level.INFO)
    }

    private fun logItem(logger: Logger, action: String, itemId: String) = logger.log {
        setEvent("feed", "item", action)
        setLevel(Log.Level.INFO)
        putProperty("itemId", itemId)
    }
}
