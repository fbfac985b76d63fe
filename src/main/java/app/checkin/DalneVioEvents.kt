/*
 * Supplies the check-in tracking pages, each passing the same string as both TrackingPage
 * arguments.
 */
package app.checkin

import app.tracking.TrackingPage

object DalneVioEvents {
    fun checkedInEvent(): TrackingPage {
        return TrackingPage("checked_in", "checked_in")
    }

    fun codeCheckInEvent(): TrackingPage {
        return TrackingPage("code_checkin", "code_checkin")
    }
}
