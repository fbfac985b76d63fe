/*
 * Pairs a device token with the name of its platform.
 */
package app.di.factories

data class NotificationToken(
    val deviceToken: String,
    val platform: String,
) {
    companion object
}
