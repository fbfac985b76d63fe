/*
 * One test opens the deeplinks list, replaces the first row's link text and presses that row's
 * button. It then checks that the activity Robolectric records as started carries the typed URL.
 */
package app.sandbox.tools

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sandbox.tools.SandboxTools.Companion.type
import backend.StandInServer
import com.ixtafen.sandbox.screens.deeplinks.SandboxDeeplinksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Deeplinks" lists the app's sample links (bonus, coupons, games, ...), each editable; a row's
 * button opens its link as edited (here a web page, in the browser).
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinksFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aSampleLinkOpensAsEdited() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Deeplinks") as SandboxDeeplinksFragment
        val list = screen.requireView() as RecyclerView
        // Idling lets the RecyclerView bind its rows before the item count and children are read.
        // At least eight sample links are expected.
        SandboxTools.idle()
        assertTrue(list.adapter!!.itemCount >= 8)
        // Each row is a ViewGroup whose first child is the editable link field and whose second
        // child is the open button.
        val row = list.getChildAt(0) as ViewGroup
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // installBrowser registers an activity whose filter matches ACTION_VIEW on http and https,
        // giving the typed web link an activity to resolve to.
        SandboxTools.installBrowser()
        val link = row.getChildAt(0) as com.ixtafen.core.ui.inputview.TextInputView
        assertTrue(link.text.isNotEmpty())
        // type focuses the first EditText inside the field, replaces its text and idles the
        // looper.
        type(link, "https://example.org/page")
        row.getChildAt(1).performClick()
        SandboxTools.idle()
        assertEquals("https://example.org/page", started.nextStartedActivity.dataString)
    }
}
