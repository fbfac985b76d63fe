package app.sandbox.tools

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.AppNavigator
import app.sandbox.main.SandboxMainViewModel
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sandbox as the app reaches it: the dashboard, its directions to the sandbox menu, a tool picked there. */
class SandboxTools private constructor(val dashboard: DashboardActivity) {
    val host: NavHostFragment
        get() = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** The titles the menu lists. */
    fun titles(): List<String> = items().map { it.title.resolve(dashboard).toString() }

    /** Clicks the menu's [title] and returns the screen it opened. */
    fun open(title: String): Fragment {
        items().single { it.title.resolve(dashboard).toString() == title }.onClick()
        idle()
        return screen
    }

    /** Back to the menu. */
    fun back() {
        host.navController.popBackStack()
        idle()
    }

    private fun items() = runBlocking {
        ViewModelProvider(screen)[SandboxMainViewModel::class.java].uiState.first { it.items.isNotEmpty() }.items
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun open(): SandboxTools {
            val dashboard = Dashboard.open()
            dashboard.navigator.navigate(AppNavigator().openSandboxDestination())
            idle()
            return SandboxTools(dashboard)
        }
    }
}
