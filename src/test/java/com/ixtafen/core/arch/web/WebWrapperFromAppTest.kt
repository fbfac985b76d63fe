/*
 * Starts a StandInServer for each test, points the app's start settings at it, opens the dashboard
 * and navigates a UrlDestination that asks for the web wrapper. It then reads the state of the
 * dashboard's single NavHostFragment: the current destination id and the primary navigation
 * fragment with its view model. idle() runs after every navigation step so that queued main-thread
 * work has finished before anything is read.
 */
package com.ixtafen.core.arch.web

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.UrlDestination
import app.navigation.navigate
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.start.StartSettings
import com.pelnoren.store.host.Dashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the app: a URL destination with useWebWrapper opens, from the dashboard, the profile
 * graph at its webFragment (GenericWebFragment, injected with its view model), which loads the link;
 * back closes the wrapper.
 */
@RunWith(RobolectricTestRunner::class)
class WebWrapperFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Navigation runs as posted main-looper work; without draining it, currentDestination would
     * still be the previous screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aWebLinkOpensInTheInAppWrapperAndBackClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val dashboard = Dashboard.open()

        val url = server.baseUrl() + "pages/help"
        // navigate reports true once the destination is accepted, before the fragment transaction
        // has run.
        assertTrue(UrlDestination(url, useCustomTab = false, useWebWrapper = true, webSettings = null).navigate(dashboard))
        idle()
        // single() fails if the dashboard holds no NavHostFragment or more than one.
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.webFragment, host.navController.currentDestination?.id)
        val web = host.childFragmentManager.primaryNavigationFragment as GenericWebFragment
        // Here the enriched URL is expected to equal the plain link.
        assertEquals(url, web.viewModel.enrichedUrl)

        // Back goes through the activity's dispatcher; the pop only completes after the following
        // idle().
        dashboard.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNotEquals(R.id.webFragment, host.navController.currentDestination?.id)
    }
}
