/*
 * One test installs a browser, opens the external navigation screen and clicks each link button by
 * its words. It checks that every click starts a view intent for the expected URL.
 */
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

/** "External Navigation" opens its test links outside the app, in the browser: each web link's button, found by its words. */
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
        // The browser is registered before the screen opens, so every web link below has an
        // activity to resolve to.
        SandboxTools.installBrowser()
        val screen = tools.open("External Navigation") as SandboxNavigationFragment
        val links = mapOf(
            "HTTP link" to "http://info.cern.ch/",
            "Google link" to "https://google.com",
            "Stream video" to "https://media.example/video.mp4",
            "YouTube video" to "https://youtu.be/y8OtzJtp-EM",
            "Shared video file" to "https://files.example/Video_001.mp4",
        )
        for ((words, url) in links) {
            SandboxTools.click(screen.requireView(), words)
            // nextStartedActivity takes the recorded intent off Robolectric's queue, so each pass
            // of the loop reads the intent its own click started.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The button words serve as the assertion message, naming the failing link.
            assertEquals(words, Intent.ACTION_VIEW, started.action)
            assertEquals(words, url, started.dataString)
        }
    }
}
