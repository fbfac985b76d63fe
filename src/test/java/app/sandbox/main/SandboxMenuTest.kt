package app.sandbox.main

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.AppNavigator
import backend.StandInServer
import com.ixtafen.sandbox.screens.main.SandboxMainFragment
import com.pelnoren.store.R
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.pelnoren.store.host.Dashboard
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
 * The sandbox menu, opened in the dashboard the way the app opens it (the app's directions to the
 * sandbox, followed by the dashboard's router): its screen is injected with its view model, lists the
 * sandbox tools sorted by title, narrows them by the search text, and its close button leaves the sandbox.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxMenuTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun menuFromTheDashboardListsAndFiltersTheTools() {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val dashboard = Dashboard.open()

        dashboard.navigator.navigate(AppNavigator().openSandboxDestination())
        idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.sandboxFragment, host.navController.currentDestination?.id)
        val menu = host.childFragmentManager.primaryNavigationFragment as SandboxMainFragment
        val viewModel = ViewModelProvider(menu)[SandboxMainViewModel::class.java]

        val all = runBlocking { viewModel.uiState.first { it.items.isNotEmpty() } }
        val titles = all.items.map { it.title.resolve(app).toString() }
        assertEquals(27, titles.size)
        assertEquals(titles.sorted(), titles)
        assertTrue("Dev Configs" in titles && "Chain Logos" in titles)

        viewModel.onFilterChanged("  ALERT ")
        val found = runBlocking { viewModel.uiState.first { it.filter == "  ALERT " } }
        assertEquals(listOf("Alerts"), found.items.map { it.title.resolve(app).toString() })
        viewModel.onFilterChanged("no such tool")
        assertTrue(runBlocking { viewModel.uiState.first { it.filter == "no such tool" } }.items.isEmpty())

        viewModel.onCloseClicked()
        idle()
        assertTrue(host.navController.currentDestination?.id != R.id.sandboxFragment)
    }
}
