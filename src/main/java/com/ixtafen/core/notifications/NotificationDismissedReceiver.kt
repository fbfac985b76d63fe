/*
 * Turns a received intent's extras into tracking parameters and reports clickedEvent through the
 * tracker of the current CoreNotificationsAuthComponent.
 */
package com.ixtafen.core.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.notifications.PushAnalyticsEvents
import app.notifications.toTrackingParams

internal class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If the intent has no extras, or the bundle yields no parameters, the receiver returns
        // without tracking anything.
        val bundle: Bundle = intent.extras ?: return
        val params: Map<String, String> =
            bundle.toTrackingParams("1") ?: return

        // Nothing is tracked until setCurrent has stored a component that has a tracker.
        val authComponent = CoreNotificationsAuthComponent.current
        authComponent?.tracker?.trackEventWithParams(PushAnalyticsEvents.clickedEvent, params)
    }
}
