/*
 * Drives the whole app under Robolectric. The start settings point it at a fresh StandInServer,
 * Dashboard.open() launches the dashboard, and the test moves between screens by clicking views
 * found by their shown text. It then reads the NavHostFragment's current destination and the
 * intents the shadow application recorded. Browser and dialer activities are registered in setup
 * so that https view intents and tel dial intents resolve, and each step waits with await before
 * the next one, because tab contents and navigation appear later.
 */
package app.moremenu

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.StandInServer
import com.ixtafen.contactus.ContactUsFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import dashboard.base.BaseDashboardBinding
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
 * From the app's More tab: "Help" opens contact us (injected with its view model, in the More tab),
 * which offers the app's contact details: the FAQ opens in the browser, the phone number in the dialer; its
 * close button goes back to the menu. Its version line shows the app's version and code; tapping it goes to the
 * app's default destination, the dashboard's home.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsFromAppTest {
    private lateinit var server: StandInServer
    /**
     * This is a getter, so each read asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.start()
        // The start settings are pointed at this server before any test opens the dashboard.
        StartSettings.pointAt(app, server)
        // the device's browser and dialer
        install(ComponentName("org.browser", "org.browser.Browser"), IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // Registers an activity for tel: dial intents in the same way as the https one above.
        install(ComponentName("org.dialer", "org.dialer.Dialer"), IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
    }

    /**
     * The filter also gets CATEGORY_DEFAULT, because Android only resolves implicit startActivity
     * intents to activities whose filter carries that category.
     */
    private fun install(activity: ComponentName, filter: IntentFilter) {
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @After
    fun stop() = server.stop()

    /**
     * Collects the text of every shown TextView in depth-first order; hidden views and leaves that
     * are not text add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Clicks the first shown TextView whose text matches exactly, or its direct parent when only
     * the parent has a click listener. A match where neither has a listener is skipped and the
     * search goes on. Returns false when nothing is found, so await can call it again.
     */
    private fun tap(view: View, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown ->
                if (v.hasOnClickListeners()) v else (v.parent as? View)?.takeIf { it.hasOnClickListeners() }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)?.performClick() ?: false
    }

    @Test
    fun helpOpensContactUsWithTheFaqAndThePhone() {
        val dashboard = Dashboard.open()
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        // The test relies on the tab bar's children following the CalgaryDashboardTab order, so
        // MORE.ordinal picks the More tab.
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        // Runs the main looper's pending tasks so the tab's fragment is in place before the host
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dashboard holds no NavHostFragment or more than one.
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The primary navigation fragment is the menu shown in the host; tap keeps returning false
        // until Help is drawn with a click listener.
        await { tap(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Help") }
        await { host.childFragmentManager.primaryNavigationFragment is ContactUsFragment }
        assertEquals(R.id.contactUsScreen, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The phone number appears after the screen does, so it is awaited before the other texts
        // are checked.
        await { "70 10 10 10" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Read the FAQ", "Contact form")))

        // Each nextStartedActivity call removes the intent it returns while peek leaves it in
        // place, so the FAQ and dial intents are read in turn.
        val started = shadowOf(app)
        assertTrue(tap(screen, "Read the FAQ"))
        await { started.peekNextStartedActivity() != null }
        assertEquals("https://help.shop.example/faq", started.nextStartedActivity.data.toString())
        assertTrue(tap(screen, "70 10 10 10"))
        await { started.peekNextStartedActivity() != null }
        val dial = started.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4570101010", dial.data.toString())

        // The version line is clickable, and tapping it leaves contact us for the home screen.
        assertTrue(tap(screen, "Version 1.8.0 (360767)"))
        await { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
        assertEquals(R.id.homeScreen, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireView().isShown)
    }
}
