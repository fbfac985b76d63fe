package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12.7: "Logging" sends a custom event through the app's tracker and confirms it in a snackbar. */
@RunWith(RobolectricTestRunner::class)
class LoggingFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aSentEventIsConfirmed() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Logging") as com.ixtafen.sandbox.screens.logging.SandboxLoggingFragment
        screen.binding.secondAction.performClick()
        val content = tools.dashboard.findViewById<android.view.ViewGroup>(android.R.id.content)
        await { "Sent" in texts(content) }
    }
}
