package app.di.viewmodels

import app.di.factories.AppReviewPreferences
import app.google.PlayServicesDevice
import app.sandbox.tools.SandboxTools
import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.pelnoren.store.host.SignedIn.await
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: on a device with Play services and a review prompt due, the sandbox's "App Review"
 * prompt passes the availability check and runs the review flow of the graph's review manager (the testing
 * review manager outside production), which shows its review dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        PlayServicesDevice.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        PlayServicesDevice.forget()
        server.stop()
    }

    @Test
    fun aPromptShowsTheReviewDialog() {
        // a prompt scheduled during an earlier run is due
        AppReviewPreferences(RuntimeEnvironment.getApplication()).appReviewScheduledAt = Clock.System.now() - 1.hours
        val tools = SandboxTools.open(server)
        click(tools.open("App Review").requireView(), "Prompt for a review")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        await { "Fake App Review dialog" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
    }
}
