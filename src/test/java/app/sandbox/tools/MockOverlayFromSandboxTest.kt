package app.sandbox.tools

import backend.StandInServer
import com.ixtafen.sandbox.screens.overlay.OverlayConfigFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sandbox screen its graph holds outside the menu, opened through the sandbox graph's own
 * navigator: the mock overlay settings, set through the controls their words name, keep what is saved.
 */
@RunWith(RobolectricTestRunner::class)
class MockOverlayFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theMockOverlaySettingsKeepWhatIsSaved() {
        val tools = SandboxTools.open(server)
        tools.settings.openDialogC()
        SandboxTools.idle()
        val screen = tools.screen as OverlayConfigFragment
        assertTrue(SandboxTools.texts(screen.requireView()).contains("Overlay delay (ms)"))
        SandboxTools.click(screen.requireView(), "Show the mock overlay")
        SandboxTools.type(screen.binding.inputView, "750")
        SandboxTools.click(screen.requireView(), "Save")
        tools.settings.openDialogC()
        SandboxTools.idle()
        val again = tools.screen as OverlayConfigFragment
        assertTrue(again.binding.enabledCheck.isChecked)
        assertTrue(SandboxTools.texts(again.requireView()).contains("750"))
        // a cleared delay keeps the saved one, and Save still closes the screen
        SandboxTools.type(again.binding.inputView, "")
        SandboxTools.click(again.requireView(), "Save")
        SandboxTools.idle()
        assertTrue(tools.screen !is OverlayConfigFragment)
        tools.settings.openDialogC()
        SandboxTools.idle()
        assertTrue(SandboxTools.texts(tools.screen.requireView()).contains("750"))
    }
}
