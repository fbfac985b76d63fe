/*
 * One test checks two sandbox screens in turn. On the display mode screen, each button sets the
 * fragment's screenDisplayMode property, which is read straight back after the click. After
 * returning to the menu, the system UI screen's two buttons are checked by the label text each one
 * makes visible.
 */
package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.sandbox.screens.screenDisplayMode.SandboxScreenDisplayModeFragment
import com.ixtafen.sandbox.screens.systemUi.SandboxSystemUiFragment
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "Screen Display Mode" switches its screen between full screen and showing the bottom tab bar;
 * "System Ui" switches the status/navigation bar appearance between dark and light.
 */
@RunWith(RobolectricTestRunner::class)
class DisplayModeFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theDisplayModeButtonsSwitchTheScreensMode() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Screen Display Mode") as SandboxScreenDisplayModeFragment
        click(screen.requireView(), "With bottom tab bar")
        // click idles the main looper after performing the click, so the mode can be compared at
        // once without waiting.
        assertEquals(ScreenDisplayMode.WithBottomTabBar, screen.screenDisplayMode)
        click(screen.requireView(), "Full screen")
        assertEquals(ScreenDisplayMode.FullScreen, screen.screenDisplayMode)
        // The menu must be on top again before the next title is opened, because open looks its
        // items up in the screen currently on top.
        tools.back()

        val systemUi = tools.open("System Ui") as SandboxSystemUiFragment
        click(systemUi.requireView(), "Dark appearance")
        await { "Appearance Regular" in texts(systemUi.requireView()) }
        click(systemUi.requireView(), "Light appearance")
        await { "Appearance Inverted" in texts(systemUi.requireView()) }
    }
}
