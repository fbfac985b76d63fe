/*
 * Creates the AnalyticsEvent that trackBubble sends for each bubble click.
 */
package app.feed

import app.tracking.AnalyticsEvent

object BubbleAnalytics {
    fun bubbleClickedEvent(): AnalyticsEvent {
        return AnalyticsEvent("bubble_clicked")
    }
}
