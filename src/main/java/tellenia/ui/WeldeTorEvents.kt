/*
 * Holds the analytics event that logActivated sends.
 */
package tellenia.ui

import app.tracking.AnalyticsEvent

internal object WeldeTorEvents {

    val activatedEvent: AnalyticsEvent = AnalyticsEvent("stamp_card_activated")

}
