package app.sandbox.tools

import backend.StandInServer
import com.ixtafen.sandbox.screens.main.SandboxMainFragment
import com.ixtafen.sandbox.screens.web.SandboxWebRedirectsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "Web Redirects" opens its web page; the page's close callback closes the screen (back to the
 * menu).
 */
@RunWith(RobolectricTestRunner::class)
class WebRedirectsFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theCloseCallbackClosesTheWebScreen() {
        val tools = SandboxTools.open(server)
        // The cast fails the test if the entry opens any other screen.
        val screen = tools.open("Web Redirects") as SandboxWebRedirectsFragment
        val model = screen.viewModel
        assertTrue(model.shouldOverrideNavigation("callback://close"))
        SandboxTools.idle()
        assertTrue(tools.screen is SandboxMainFragment)
    }
}
