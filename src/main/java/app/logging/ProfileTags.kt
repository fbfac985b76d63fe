package app.logging

import app.tracking.TrackingPage

object ProfileTags {
    /**
     * Builds a new TrackingPage on each call; the name and scope are both "profile".
     */
    fun getProfileTag(): TrackingPage =
        TrackingPage(
            name = "profile",
            scope = "profile"
        )
}
