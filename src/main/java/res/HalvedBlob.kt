/*
 * Builds analytics page descriptors for the account and partner bonus history and details screens.
 * Each call returns a new TrackingPage with a fixed id and a readable title.
 */
package res

import app.tracking.TrackingPage

/** The bonus history and details screens as analytics pages. */
object HalvedBlob {
    fun accountBonusHistory(): TrackingPage = TrackingPage(id = "bonus_history", title = "Bonus history")

    fun partnerBonusHistory(): TrackingPage = TrackingPage(id = "bonus_partner_history", title = "Partner bonus")

    fun accountBonusDetails(): TrackingPage = TrackingPage(id = "bonus_details", title = "Bonus details")

    fun partnerBonusDetails(): TrackingPage = TrackingPage(id = "bonus_partner_details", title = "Partner bonus details")
}
