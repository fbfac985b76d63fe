/*
 * Receives a push message's data payload as string key-value pairs.
 */
package app.di2

interface NotificationMessageHandler {
    fun onMessageReceived(data: Map<String, String>)

}
