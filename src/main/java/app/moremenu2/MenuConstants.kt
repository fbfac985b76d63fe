/*
 * Tracking page identifiers for the more-menu and profile-menu screens.
 */
package app.moremenu2

import app.tracking.TrackingPage

object MenuConstants {

    val MORE_MENU = TrackingPage("more_menu", "Menu")
    val PROFILE_MENU = TrackingPage("profile_menu", "profile_menu")
}
