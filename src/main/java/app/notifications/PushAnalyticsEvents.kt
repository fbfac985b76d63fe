/*
 * Holds analytics event definitions for push notifications, of which only the clicked event is
 * visible outside the object.
 */
package app.notifications

import app.tracking.AnalyticsEvent

object PushAnalyticsEvents {
    private val impressionEvent = AnalyticsEvent("push_notification_impression")
    private val openedEvent = AnalyticsEvent("push_notification_opened")
    val clickedEvent = AnalyticsEvent("push_notification_clicked")
}
