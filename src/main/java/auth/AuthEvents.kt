package auth

import app.tracking.TrackingPage

/** The tracked pages of the sign-in screen: a first login, or a new token for a signed-in user. */
object AuthEvents {
    fun userLoginEvent(): TrackingPage = TrackingPage("auth_login", "auth_login")

    fun newTokenRequestEvent(): TrackingPage = TrackingPage("auth_new_token", "auth_new_token")
}
