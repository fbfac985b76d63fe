/*
 * Holds one analytics event built from a fixed app review name.
 */
package app.review

import app.tracking.AnalyticsEvent

internal object AppReviewKeys {
    val promptedKey = AnalyticsEvent("app_review_prompted")
}
