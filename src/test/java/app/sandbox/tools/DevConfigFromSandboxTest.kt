package app.sandbox.tools

import android.content.Context
import android.widget.RadioButton
import androidx.core.view.children
import backend.StandInServer
import com.ixtafen.sandbox.screens.devconfig.DevConfigFragment
import org.junit.After
import org.junit.Assert.assertEquals
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.splash.SplashActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "Dev Configs" from the sandbox menu lists the API base URL options, the one in use checked; a
 * confirmed other option is the one the app keeps (the setting the API client reads its base URL from); "Log out"
 * signs the member out and starts the app again from the splash.
 */
@RunWith(RobolectricTestRunner::class)
class DevConfigFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aConfirmedOptionBecomesTheApiBaseUrl() {
        val tools = SandboxTools.open(server)
        val screen = tools.open("Dev Configs") as DevConfigFragment
        await { screen.binding.radioGroup.childCount >= 2 }
        val options = screen.binding.radioGroup.children.map { it as RadioButton }.toList()
        assertEquals(server.baseUrl(), options.single { it.isChecked }.text)

        options.first { it.text == "https://api.shop.example/" }.performClick()
        SandboxTools.click(screen.requireView(), "Confirm")
        val prefs = tools.dashboard.getSharedPreferences("preferences.sandbox", Context.MODE_PRIVATE)
        assertEquals("https://api.shop.example/", prefs.getString("config_selected_option", null))
    }

    @Test
    fun logOutSignsTheMemberOutAndRestartsTheApp() {
        val app = RuntimeEnvironment.getApplication()
        SignedIn.keptTokens(app)
        val tools = SandboxTools.open(server)
        val screen = tools.open("Dev Configs") as DevConfigFragment
        assertEquals(true, screen.viewModel.isLoggedIn())
        SandboxTools.click(screen.requireView(), "Log out")
        await { shadowOf(app).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertEquals(false, screen.viewModel.isLoggedIn())
    }
}
