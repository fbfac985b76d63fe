package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * "App Review" asks the in-app review flow for a prompt; with no prompt scheduled yet (the review
 * is not due) the flow refuses it and the screen tells the failure in a snackbar. (A due prompt shows the
 * review dialog: AppReviewFromAppTest.)
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPromptNotYetDueTellsItsFailure() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("App Review")
        click(screen.requireView(), "Prompt for a review")
        val content = tools.dashboard.findViewById<android.view.ViewGroup>(android.R.id.content)
        await { "Failed with exception: ConditionsNotValid" in texts(content) }
    }
}
