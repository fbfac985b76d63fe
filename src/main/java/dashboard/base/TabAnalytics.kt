/*
 * Logs a bottom-navigation tab tap as an analytics event carrying the tab's analyticsId.
 */
package dashboard.base

import app.tabs.NavTab
import app.tracking.AnalyticsEvent
import app.tracking.Tracker

fun Tracker.trackTabClick(tab: NavTab) {
    trackEventWithParams(
            AnalyticsEvent(name = "bottom_navigation_tab_click"),
            mapOf("tab_title" to tab.analyticsId)
    )
}
