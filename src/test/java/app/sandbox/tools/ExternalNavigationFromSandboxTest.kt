package app.sandbox.tools

import android.content.Intent
import backend.StandInServer
import com.ixtafen.sandbox.screens.SandboxNavigationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 12.12: "External Navigation" opens its test links outside the app (here the plain http link, in the browser). */
@RunWith(RobolectricTestRunner::class)
class ExternalNavigationFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTestLinkOpensOutsideTheApp() {
        val tools = SandboxTools.open(server)
        SandboxTools.installBrowser()
        val screen = tools.open("External Navigation") as SandboxNavigationFragment
        screen.binding.httpLinkButton.performClick()
        SandboxTools.idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://info.cern.ch/", started.dataString)
    }
}
