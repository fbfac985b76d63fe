package app.updater

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.google.PlayServicesDevice
import backend.AppConfigHandler
import backend.StandInServer
import backend.UpdatesHandler
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: the dashboard, once active, checks for an app update: with an update pending it reads
 * v1/version from the stand-in, and when that says the device's OS is no longer supported it shows the info dialog;
 * when it names a minimum version above the installed one, an update is forced.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "minimumVersion")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun dashboardTellsAnUnsupportedOsThatNoUpdateComes() {
        UpdatesHandler.of(server).setVersion("1.0.0", "P7D", "P1D", "P30D", false)
        Dashboard.open()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Update not available" in shown)
    }

    /** On a device with Play services, a minimum version above the installed one has the graph's update resolver force an update. */
    @Test
    fun aHigherMinimumVersionForcesAnUpdate() {
        PlayServicesDevice.install(RuntimeEnvironment.getApplication())
        try {
            UpdatesHandler.of(server).setVersion("9.0.0", "P7D", "P1D", "P30D", true)
            Dashboard.open()
            await { ShadowDialog.getLatestDialog()?.isShowing == true }
            val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(shown.toString(), "Force update" in shown)
        } finally {
            PlayServicesDevice.forget()
        }
    }
}
