package app.sandbox.tools

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12.8: "App Updater" shows the fake update's settings (an update available by default); switching
 * it off is kept (the screen opened again shows it off).
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    private fun switch(v: View): CompoundButton? = when (v) {
        is CompoundButton -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { switch(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun switchingTheFakeUpdateOffIsKept() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("App Updater").requireView()
        val texts = texts(screen)
        assertTrue(texts.toString(), "Recommended update was NOT shown yet" in texts && texts.any { it.startsWith("Available since") })
        assertTrue(switch(screen)!!.isChecked)
        switch(screen)!!.performClick()
        SandboxTools.idle()
        tools.back()
        assertFalse(switch(tools.open("App Updater").requireView())!!.isChecked)
    }
}
