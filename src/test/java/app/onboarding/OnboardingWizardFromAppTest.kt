package app.onboarding

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckinStrings
import app.navigation4.AppNavigator
import backend.AppConfigHandler
import backend.StandInServer
import com.ixtafen.core.ui.DotsIndicator
import com.ixtafen.dalnevio.lordalix.LordaLixFragment
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start: the check-in code screen (reached from the dashboard by the app's directions)
 * shows the check-in onboarding wizard on its first visit, page by page (each Next brings the next step's page
 * into the pager's view), until the user goes past the last page; it is shown once only.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingWizardFromAppTest {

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

    private fun openCheckInCode(dashboard: DashboardActivity) {
        dashboard.navigator.navigateTo(AppNavigator().openCheckInOrFallback())
        await { find(dashboard.supportFragmentManager) }
    }

    private fun find(manager: FragmentManager) = Dashboard.resumed(manager, LordaLixFragment::class.java) != null

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun wizard(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the page the wizard's pager draws in its middle (the one page in view). */
    private fun page(dialog: Dialog): List<String> {
        val pager = dialog.findViewById<ViewGroup>(R.id.rootLayout).getChildAt(0) as RecyclerView
        return pager.findChildViewUnder(pager.width / 2f, pager.height / 2f)?.let { texts(it) }.orEmpty()
    }

    @Test
    fun theCheckInOnboardingPagesThroughItsStepsOnce() {
        val dashboard = Dashboard.open()
        openCheckInCode(dashboard)
        await { wizard()?.let { "Show your code" in page(it) } == true }
        val shown = wizard()!!
        val dots = shown.findViewById<DotsIndicator>(R.id.wizardDots)
        val next = { shown.findViewById<View>(R.id.wizardNext).performClick() }
        assertEquals(3, dots.dotsCount)
        next()
        await { dots.activeDot == 1 && app.getString(CheckinStrings.payTitle) in page(shown) }
        assertFalse("Got it" in texts(shown.window!!.decorView))
        next()
        await { dots.activeDot == 2 && app.getString(CheckinStrings.pinTitle) in page(shown) && "Got it" in texts(shown.window!!.decorView) }
        next()
        await { !shown.isShowing }

        // Coming back to the check-in code: no wizard again.
        dashboard.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        openCheckInCode(dashboard)
        assertFalse(wizard()?.isShowing ?: false)
    }
}
