package app.consent

import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.core.dataprivacy.domain.ConsentType
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the app's start: the dashboard's data-privacy manager (the one the app's graph binds) shows
 * no prompt and publishes the app's fixed consents once the login state is known, marketing first.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentsFromAppTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "payment")
        StartSettings.pointAt(RuntimeEnvironment.getApplication() as CalgaryApp, server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theDashboardsConsentsAreTheAppsFixedOnes() {
        val manager = Dashboard.open().dataPrivacyManager
        val consents = runBlocking { withTimeout(10_000) { manager.observeConsents().first() } }
        assertEquals(
            mapOf(ConsentType.TECHNICAL to true, ConsentType.STATISTICAL to true, ConsentType.MARKETING to true),
            consents,
        )
        assertEquals(ConsentType.MARKETING, consents.primaryConsentType())
    }
}
