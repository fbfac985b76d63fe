/*
 * Receives Firebase Cloud Messaging callbacks: incoming message data is logged and passed to the
 * injected message handler, and each token refresh triggers re-registration.
 */
package com.ixtafen.services.google

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection as Injector
import javax.inject.Inject
import logging.Logger
import app.di2.NotificationMessageHandler
import app.network.PushTokenRegistrar

class GoogleNotificationHandler : FirebaseMessagingService() {

    @Inject
    lateinit var pushTokenRegistrar: PushTokenRegistrar

    @Inject
    lateinit var notificationMessageHandler: NotificationMessageHandler

    override fun onCreate() {
        // Injection precedes super.onCreate(), so both lateinit fields are set before any callback
        // uses them.
        Injector.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info("Notification received ${remoteMessage.data}")
        notificationMessageHandler.onMessageReceived(remoteMessage.data)
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        // The refreshed token itself is not passed on; registerToken() takes no arguments.
        pushTokenRegistrar.registerToken()
    }
}
