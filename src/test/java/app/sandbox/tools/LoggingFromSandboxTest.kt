package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.pelnoren.store.host.SignedIn.await
import android.view.View
import android.widget.CheckBox
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "Logging" sends a custom event through the app's tracker and confirms it in a snackbar; its check boxes
 * keep their choice and show what they add.
 */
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
        // ticking "Event with parameters" keeps the box checked and shows the event's parameters and its button
        assertFalse(screen.binding.firstList.isShown || screen.binding.firstAction.isShown)
        SandboxTools.click(screen.requireView(), "Event with parameters")
        assertTrue(screen.binding.firstList.isShown && screen.binding.firstAction.isShown)
        val box = ArrayList<View>().also { screen.requireView().findViewsWithText(it, "Event with parameters", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue((box.single() as CheckBox).isChecked)
        screen.binding.secondAction.performClick()
        val content = tools.dashboard.findViewById<android.view.ViewGroup>(android.R.id.content)
        await { "Sent" in texts(content) }
    }
}
