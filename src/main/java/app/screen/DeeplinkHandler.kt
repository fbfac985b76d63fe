/*
 * Handles a deeplink URL string and reports the outcome as a Boolean.
 */
package app.screen

interface DeeplinkHandler {
    fun handleDeeplink(deeplinkUrl: String): Boolean
}
