package app.tracking

/** An analytics event, known by its name. */
data class AnalyticsEvent(val name: String)
