package app.logging

import app.tracking.TrackingPage

object ProfileTags {
    /**
     * Builds a new TrackingPage on each call; the id and title are both "profile".
     */
    fun getProfileTag(): TrackingPage =
        TrackingPage(
            id = "profile",
            title = "profile"
        )
}
