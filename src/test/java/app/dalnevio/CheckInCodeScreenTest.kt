package app.dalnevio

import androidx.fragment.app.FragmentManager
import app.navigation4.AppNavigator
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.StandInServer
import com.ixtafen.core.ui.utils.BarcodeFormat
import com.ixtafen.dalnevio.lordalix.LordaLixFragment
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the app's start: a signed-in member on the dashboard opens the check-in graph the way the
 * app's directions do (AppNavigator.openCheckInOrFallback, through the dashboard's router); the check-in code
 * screen, injected with its view model from the app's graph, shows the code the POS check-in service hands
 * out.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInCodeScreenTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "payment")
        SignedIn.keptTokens(app, "checkin")
        StartSettings.pointAt(app, server)
    }

    @After
    fun stop() = server.stop()

    private fun openCheckInCode(): LordaLixFragment {
        val activity = Dashboard.open()
        activity.navigator.navigateTo(AppNavigator().openCheckInOrFallback())
        var screen: LordaLixFragment? = null
        await { find(activity.supportFragmentManager)?.also { screen = it } != null }
        return screen!!
    }

    private fun find(manager: FragmentManager) = Dashboard.resumed(manager, LordaLixFragment::class.java)

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    @Test
    fun theCheckInCodeScreenShowsTheCodeTheTillScans() {
        val shown = openCheckInCode().viewModel
        await { shown.code != null }
        val till = CheckInHandler.of(server)
        assertEquals(till.codeValue(till.codeIds().single()), shown.code)
        assertEquals(BarcodeFormat.UPC_A, shown.barcodeFormat)
    }
}
