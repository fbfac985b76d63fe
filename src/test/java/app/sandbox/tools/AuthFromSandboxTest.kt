/*
 * Two Robolectric tests drive the authentication tool through SandboxTools against a StandInServer
 * that is started before each test and stopped after it. The first keeps stored tokens for
 * "bonus", picks that configuration's row and asks for the bearer token. It then checks the view
 * model's result text and that the same text is on screen. The second keeps no tokens and expects
 * the result to report a failure.
 */
package app.sandbox.tools

import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import backend.StandInServer
import com.ixtafen.sandbox.screens.auth.SandboxAuthFragment
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * "Authentication (Platform)" gets the signed-in member's bearer token for the chosen
 * configuration (bonus) and shows it on the screen with the scopes asked for; signed out, it shows the failure.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theBearerTokenOfTheChosenConfigIsShown() {
        // This runs before the sandbox is opened, and it names the same configuration that the row
        // clicked below selects.
        SignedIn.keptTokens(RuntimeEnvironment.getApplication(), "bonus")
        val tools = SandboxTools.open(server)
        val screen = tools.open("Authentication (Platform)") as SandboxAuthFragment
        click(screen.requireView(), "Bonus: '[bonus, offline_access]'")
        click(screen.requireView(), "Bearer token")
        // The result text starts empty, so a non-empty value means the token request has answered.
        await { screen.viewModel.result.isNotEmpty() }
        val result = screen.viewModel.result
        assertTrue(result, result.startsWith("GetBearerToken for '[bonus, offline_access]'") && "member-token" in result)
        // the screen shows it
        SandboxTools.idle()
        // Idling the main looper first lets the screen show the result. texts only collects
        // TextViews that are shown.
        assertTrue(result in texts(screen.requireView()))
    }

    @Test
    fun signedOutTheBearerTokenFails() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Authentication (Platform)") as SandboxAuthFragment
        click(screen.requireView(), "Bearer token")
        await { screen.viewModel.result.isNotEmpty() }
        val result = screen.viewModel.result
        // No configuration row is clicked here, so the expected '[bonus, offline_access]' prefix
        // requires that configuration to be the screen's default.
        assertTrue(result, result.startsWith("GetBearerToken for '[bonus, offline_access]' result is:\nFAILURE"))
    }
}
