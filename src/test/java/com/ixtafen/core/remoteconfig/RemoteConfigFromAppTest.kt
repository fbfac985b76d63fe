package com.ixtafen.core.remoteconfig

import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.host.FreshProcess
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.SignedIn.click
import com.pelnoren.store.host.SignedIn.onWifi
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.login.CalgaryLoginWebFragment
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the app: the splash loads the app configuration (the identity provider's endpoint among the
 * service keys) from the configuration service at the start; the app keeps it, so a later start
 * while the service is down still sets up the Login from the kept copy.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        onWifi(RuntimeEnvironment.getApplication())
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }

    /** The splash's Login, tapped once it shows, opens the web login the configuration sets up. */
    private fun loginOpens() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { screen()?.view != null && click(screen()!!.requireView(), "Login") }
        await { screen() is CalgaryLoginWebFragment }
    }

    @Test
    fun theConfigurationLoadedAtTheStartIsKeptForAStartWhileTheServiceIsDown() {
        loginOpens()
        assertEquals(1, server.requests().count { it == "GET appconfig/v1/AppConfiguration" })

        server.stop()
        FreshProcess.restart(RuntimeEnvironment.getApplication())
        loginOpens()
    }
}
