package ui.dialog

import com.pelnoren.store.host.SignedIn
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.CommonStrings
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Dialogs: a failed call shows its error in a dialog on the activity in front (DialogManager from the app's
 * graph), and the dialog's button closes it, leaving the screen as it was.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        // The app configuration names no identity provider, so the splash's Login cannot be set up.
        AppConfigHandler.services(server)
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRefusedLoginSetupShowsItsErrorInADialogThatItsButtonCloses() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { screen() is SplashFragment }
        click(screen()!!.requireView(), "Login")

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val app = RuntimeEnvironment.getApplication()
        val shown = texts(dialog.window!!.decorView)
        // The use case's failure is no known error, so the dialog gives the generic error texts.
        assertEquals(
            setOf(app.getString(CommonStrings.error_generic_title), app.getString(CommonStrings.error_generic_body)),
            shown.dropLast(1).toSet(),
        )

        click(dialog.window!!.decorView, shown.last())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(screen() is SplashFragment)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        else -> emptyList()
    }

    private fun click(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        assertTrue(find(view)!!.performClick())
    }

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)
}
