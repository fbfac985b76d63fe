package app.sandbox.tools

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.AppNavigator
import app.sandbox.di.SettingsNavigator
import app.sandbox.main.SandboxMainViewModel
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sandbox as the app reaches it: the dashboard, its directions to the sandbox menu, a tool picked there. */
class SandboxTools private constructor(val dashboard: DashboardActivity) {
    val host: NavHostFragment
        get() = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** The sandbox graph's navigator (its openDialogB/openDialogC tools are on no menu). */
    val settings: SettingsNavigator
        get() = dashboard.navigator.findNavigator(R.id.sandboxNavGraph) as SettingsNavigator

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

        /** The app pointed at [server], its dashboard open on the sandbox menu. */
        fun open(server: StandInServer): SandboxTools {
            StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
            val dashboard = Dashboard.open()
            dashboard.navigator.navigate(AppNavigator().openSandboxDestination())
            idle()
            return SandboxTools(dashboard)
        }

        /** A device with a browser: web links (ACTION_VIEW, http and https) resolve to it. */
        fun installBrowser() {
            val browser = android.content.ComponentName("org.browser", "org.browser.Browser")
            val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            packages.addActivityIfNotPresent(browser)
            packages.addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /** The texts shown in [view]'s tree. */
        fun texts(view: View): List<String> = when (view) {
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
            else -> emptyList()
        }

        /** Clicks the view showing [text] in [view]'s tree. */
        fun click(view: View, text: String) {
            fun find(v: View): View? = when {
                v is TextView && v.text.toString() == text && v.isShown -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            checkNotNull(find(view)) { "no \"$text\" shown" }.performClick()
            idle()
        }

        /** Types [text] into the field inside [view], as the user does (the field focused). */
        fun type(view: View, text: String) {
            fun field(v: View): EditText? = when (v) {
                is EditText -> v
                is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { field(v.getChildAt(it)) }
                else -> null
            }
            val field = field(view)!!
            field.requestFocus()
            field.setText(text)
            idle()
        }
    }
}
