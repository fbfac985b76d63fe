/*
 * Provides the TrackingPage used for the home feed screen.
 */
package app.feed

import app.tracking.TrackingPage

object HomeScreen {
    fun homeScreen(): TrackingPage {
        return TrackingPage("home", "Forside")
    }
}
