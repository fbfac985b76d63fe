/*
 * Tracking pages for the overview and details screens; logDetailsOpened reports detailsScreen.
 */
package tellenia.ui

import app.tracking.TrackingPage

internal object WeldeTorScreens {

    val overviewScreen: TrackingPage = TrackingPage(
        id = "stamp_cards_overview",
        title = "stamp_cards_overview",
    )

    val detailsScreen: TrackingPage = TrackingPage(
        id = "stamp_card_details",
        title = "stamp_card_details",
    )
}
