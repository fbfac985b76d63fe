/*
 * Pairs a logout URL with its callback URL; equality compares both fields.
 */
package app.auth

data class LogoutConfig(
    val logoutUrl: String,
    val callbackUrl: String
)
