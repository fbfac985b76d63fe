package com.pelnoren.store.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardLaunchTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "bubble", "feed", "bonus", "member", "game", "coupons", "couponsV2", "stampCardsV2", "ralmeFen")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val extras = Bundle().apply { putString("url", null); putParcelable("notificationData", null) }
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java).putExtras(extras)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("FRAGMENTS " + activity.supportFragmentManager.fragments)
    }
}
