/*
 * Tests the receiver in a plain Application, without the app's own setup, by installing a
 * CoreNotificationsAuthComponent whose tracker is a real Tracker built from a default
 * TrackingFilter, one recording TrackingService and a signed-out AuthService. Each dismiss sends
 * an explicit broadcast with the given extras and drains the main looper, so onReceive has run
 * before the assertions. The first test expects the event to reach the TrackingService even though
 * the AuthService reports signed out. After each test setCurrent() is called without an argument.
 */
package com.ixtafen.core.notifications

import android.content.Intent
import android.os.Looper
import app.auth2.AuthService
import app.notifications.PushAnalyticsEvents
import app.tracking.AnalyticsEvent
import app.tracking.Tracker
import app.tracking.TrackingFilter
import app.tracking.TrackingPage
import app.tracking.TrackingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Dismissing a notification broadcasts to the manifest's NotificationDismissedReceiver, which
 * tracks the push-click event with the notification's delivery ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDismissedReceiverTest {

    /** Where the analytics provider would receive the tracked events. */
    private val tracked = mutableListOf<Pair<AnalyticsEvent, Map<String, String>>>()

    private val analytics = object : TrackingService {
        // Page tracking is ignored; only events are recorded.
        override fun onPageTracked(page: TrackingPage, additionalParams: Map<String, String>) = Unit
        override fun onEventTracked(event: AnalyticsEvent, additionalParams: Map<String, String>) {
            tracked += event to additionalParams
        }
    }

    /** Signed out; the tracker reads the login state only when it is initialised. */
    private val signedOut = object : AuthService {
        // Token calls throw IllegalStateException through error(), so the test fails if tracking
        // asks for a token.
        override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>): String = error("signed out")
        override fun isLoggedIn(): Boolean = false
        override fun observeLoggedIn(): Flow<Boolean> = flowOf(false)
        override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun login(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun fetchToken(): String = error("signed out")
    }

    @Before
    fun component() {
        // The empty object uses only the TrackingFilter interface's default members.
        val tracker = Tracker(object : TrackingFilter {}, setOf(analytics), signedOut)
        CoreNotificationsAuthComponent.setCurrent(object : CoreNotificationsAuthComponent {
            override val tracker = tracker
            // No compose component is given; the receiver only needs the tracker.
            override val composeComponent = null
        })
    }

    @After
    fun clear() = CoreNotificationsAuthComponent.setCurrent()

    private fun dismiss(vararg extras: Pair<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, NotificationDismissedReceiver::class.java.name)
        // Each pair becomes a String extra; calling dismiss with no pairs sends an intent with no
        // extras.
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dismissingTracksTheClickEventWithTheDeliveryIds() {
        dismiss("_dId" to "d-7", "_mId" to "m-3")

        // Exactly one event: _dId maps to deliveryId and _mId to broadlogId, and action "1" and
        // platform "Android" are added to the parameters.
        assertEquals(1, tracked.size)
        val (event, params) = tracked.single()
        assertEquals(PushAnalyticsEvents.clickedEvent, event)
        assertEquals("d-7", params["deliveryId"])
        assertEquals("m-3", params["broadlogId"])
        assertEquals("1", params["action"])
        assertEquals("Android", params["platform"])
    }

    @Test
    fun aNotificationWithoutBothIdsTracksNothing() {
        dismiss("_dId" to "d-7")
        // Neither the intent with only _dId nor the one with no extras is tracked.
        dismiss()
        assertTrue(tracked.isEmpty())
    }
}
