/*
 * Builds a bare NavHostController on the sandbox graph with stub navigators registered as
 * "fragment" and "dialog", so navigation records destinations without creating fragments or
 * dialogs. The first test connects SettingsNavigator's direction stream to the controller,
 * collects the menu view model's state, clicks each entry and compares the label of the
 * destination reached with the entry title, then checks the search. The second test navigates
 * directly with the notifications direction and reads its arguments back. AppProcess is reset
 * before the controller is built and after each test.
 */
package app.sandbox.di

import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.di2.AppProcess
import app.sandbox.main.SandboxMainViewModel
import com.ixtafen.core.notifications.data.NotificationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import org.robolectric.annotation.experimental.LazyApplication
import sandbox.notifications.SandboxNotificationsFragmentArgs

/**
 * The sandbox graph (R.xml.sandbox_nav_graph) starts on the main menu; each entry the menu
 * lists (SandboxMainViewModel), opened through the sandbox navigator's generic screen actions, lands
 * on its own screen, and the menu's search filters the entries.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SandboxNavGraphTest {

    /** Stands in for the fragment and dialog navigators: the test checks where navigation lands. */
    private class Landing(name: String) : Navigator<NavDestination>() {
        /**
         * Passed to NavDestination so that each destination names this stub as its navigator,
         * which the controller uses to route navigate calls here.
         */
        private val navigatorName = name
        override fun createDestination() = NavDestination(navigatorName)
        /**
         * Returning the destination tells the controller that navigation succeeded, so it becomes
         * currentDestination with no UI created.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
        /**
         * Every pop reports success.
         */
        override fun popBackStack() = true
    }

    @After
    fun endProcess() = AppProcess.reset()

    private fun controller(): NavHostController {
        // Clears process-wide state first, so the graph is inflated without leftovers from an
        // earlier test.
        AppProcess.reset()
        val app = RuntimeEnvironment.getApplication()
        return NavHostController(app).apply {
            navigatorProvider.addNavigator("fragment", Landing("fragment"))
            navigatorProvider.addNavigator("dialog", Landing("dialog"))
            setGraph(R.xml.sandbox_nav_graph)
        }
    }

    @Test
    fun everyMainMenuEntryOpensItsScreen() {
        val nav = controller()
        assertEquals("Sandbox", nav.currentDestination!!.label)
        val navigator = SettingsNavigator()
        // Each direction the navigator emits is passed straight to the controller, so item.onClick
        // below has landed by the time its assertion runs.
        navigator.observeDirections().subscribe { nav.navigate(it) }

        val menu = SandboxMainViewModel(RuntimeEnvironment.getApplication(), navigator)
        // Starts a collector so the menu state is produced; Unconfined runs it right away on the
        // calling thread.
        menu.uiState.launchIn(CoroutineScope(Dispatchers.Unconfined))
        shadowOf(Looper.getMainLooper()).idle()
        val items = menu.uiState.value.items
        assertEquals(27, items.size)
        for (item in items) {
            // No back navigation happens between clicks, so each entry's action must work from the
            // screen the previous click reached.
            item.onClick()
            assertEquals(item.title.resolve(RuntimeEnvironment.getApplication()), nav.currentDestination!!.label)
        }
        // The search keeps the entries whose title holds the query, in any case.
        menu.onFilterChanged("  REVIEW ")
        shadowOf(Looper.getMainLooper()).idle()
        // Leading and trailing spaces and upper case still match, and only "App Review" holds the
        // query.
        assertEquals(listOf("App Review"), menu.uiState.value.items.map { it.title.resolve(RuntimeEnvironment.getApplication()).toString() })
    }

    @Test
    fun notificationRouteOpensTheNotificationsScreenWithItsData() {
        val nav = controller()
        val data = NotificationData("7", "Title", "Body", "https://calgary.shop.example/coupons")
        nav.navigate(Destinations.notificationDestination(data))
        assertEquals("Notifications", nav.currentDestination!!.label)
        val args = nav.currentBackStackEntry!!.arguments!!
        // The notification data survives the round trip through the destination's argument bundle.
        assertEquals(data, SandboxNotificationsFragmentArgs.fromBundle(args).notificationData)
    }
}
