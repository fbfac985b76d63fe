package feature

import app.tracking.TrackingPage

/** The bonus screens as analytics pages. */
object BonusPages {
    fun overview(): TrackingPage = TrackingPage(id = "bonus_overview", title = "Bonus")

    fun freemium(): TrackingPage = TrackingPage(id = "bonus_freemium", title = "Bonus")
}
