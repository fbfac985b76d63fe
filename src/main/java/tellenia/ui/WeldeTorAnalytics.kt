/*
 * Logs the activation event and the details page view for a card, each with the card's title
 * lowercased under the item_title key.
 */
package tellenia.ui

import app.weldetor.WeldeTor
import app.tracking.Tracker

private fun buildTitleParams(
    weldeTor: WeldeTor,
) = mapOf("item_title" to weldeTor.title.lowercase())

internal fun Tracker.logActivated(
    weldeTor: WeldeTor,
) {
    trackEventWithParams(
        WeldeTorEvents.activatedEvent,
        buildTitleParams(weldeTor)
    )
}

internal fun Tracker.logDetailsOpened(
    weldeTor: WeldeTor,
) {
    trackPageWithParams(
        WeldeTorScreens.detailsScreen,
        buildTitleParams(weldeTor),
    )
}
