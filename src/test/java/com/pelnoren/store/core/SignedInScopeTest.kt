package com.pelnoren.store.core

import com.pelnoren.store.host.SignedIn
import app.di4.AppComponent
import app.di4.AppSubcomponent
import app.di4.ComponentsManagerImpl
import app.navigation5.NavigationComponent
import app.tracking.CoreTrackingComponent
import auth.AuthComponent
import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.core.notifications.CoreNotificationsAuthComponent
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The signed-in scope: when the auth manager finds the user signed in, the component manager builds the
 * signed-in graph (AppSubcomponent) and points the app's component holders at it, so what only a signed-in
 * user has (the notification components) is there; logging out points them back at the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInScopeTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        SignedIn.keptTokens(app)
        StartSettings.pointAt(app, server)
    }

    @After
    fun stop() = server.stop()

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    @Test
    fun signedInUserGetsTheSignedInGraphAndLogoutLeavesIt() {
        await { AuthComponent.getComponent() is AppSubcomponent }
        val signedIn = AuthComponent.getComponent() as AppSubcomponent
        assertSame(signedIn, NavigationComponent.getComponent())
        assertSame(signedIn, CoreNotificationsAuthComponent.current)
        assertSame(signedIn, CoreTrackingComponent.instance)
        assertTrue(signedIn.tracker != null)

        // What the auth manager does once the user has logged out.
        runBlocking { ComponentsManagerImpl.reload() }
        assertTrue(AuthComponent.getComponent() is AppComponent)
        assertTrue(NavigationComponent.getComponent() is AppComponent)
        assertNull(CoreNotificationsAuthComponent.current)
    }
}
