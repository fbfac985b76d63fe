package app.sandbox.di

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.di2.AppProcess
import com.ixtafen.core.notifications.data.NotificationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import sandbox.notifications.SandboxNotificationsFragmentArgs

/**
 * Job 12.1: the sandbox graph (R.xml.sandbox_nav_graph) starts on the main menu, and each entry the
 * menu lists, opened through the sandbox navigator's generic screen actions, lands on its own screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SandboxNavGraphTest {

    /** Stands in for the fragment and dialog navigators: the test checks where navigation lands. */
    private class Landing(name: String) : Navigator<NavDestination>() {
        private val navigatorName = name
        override fun createDestination() = NavDestination(navigatorName)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
        override fun popBackStack() = true
    }

    @After
    fun endProcess() = AppProcess.reset()

    private fun controller(): NavHostController {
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
        navigator.observeDirections().subscribe { nav.navigate(it) }

        // The main menu's entries (SandboxMainViewModel.buildItems) and the navigator calls they make.
        val menu = listOf<Pair<String, () -> Unit>>(
            "Dev Configs" to navigator::openScreenA, "Buttons" to navigator::openScreenB,
            "InputFields" to navigator::openScreenC, "Alerts" to navigator::openScreenD,
            "Data Holder" to navigator::openScreenE, "Date Time Formats" to navigator::openScreenF,
            "Money & Amounts" to navigator::openScreenG, "Text Appearances" to navigator::openScreenH,
            "Banners" to navigator::openScreenI, "Illustrations" to navigator::openScreenJ,
            "External Navigation" to navigator::openScreenK, "Authentication (Platform)" to navigator::openScreenL,
            "Permissions" to navigator::openScreenM, "Snackbars" to navigator::openScreenN,
            "Hints" to navigator::openScreenO, "Deeplinks" to navigator::openScreenP,
            "Logging" to navigator::openScreenQ, "App Updater" to navigator::openScreenR,
            "App Review" to navigator::openScreenS, "Compose Core UI" to navigator::openScreenT,
            "Themes" to { navigator.openScreenU(null) }, "Empty State" to navigator::openScreenV,
            "Screen Display Mode" to navigator::openScreenW, "System Ui" to navigator::openScreenX,
            "Web Redirects" to navigator::openScreenY, "Chain Logos" to navigator::openScreenZ,
            "Notifications" to navigator::openNotificationDestination,
        )
        for ((label, open) in menu) {
            open()
            assertEquals(label, nav.currentDestination!!.label)
        }
    }

    @Test
    fun notificationRouteOpensTheNotificationsScreenWithItsData() {
        val nav = controller()
        val data = NotificationData("7", "Title", "Body", "https://calgary.shop.example/coupons")
        nav.navigate(Destinations.notificationDestination(data))
        assertEquals("Notifications", nav.currentDestination!!.label)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(data, SandboxNotificationsFragmentArgs.fromBundle(args).notificationData)
    }
}
