/*
 * Two tests walk the view-based gallery through SandboxTools. The first opens each of twelve menu
 * titles, checks the page's fragment type and that its view is shown, and returns to the menu
 * after each one. It then toggles the buttons page. The second exercises the alerts, input fields,
 * snackbar and banner pages in turn, waiting for dialogs through ShadowDialog and reading what is
 * shown with texts. Two private finders search a view tree depth first for the first matching view
 * or Button.
 */
package app.sandbox.tools

import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.sandbox.tools.SandboxTools.Companion.click
import app.sandbox.tools.SandboxTools.Companion.texts
import app.sandbox.tools.SandboxTools.Companion.type
import backend.StandInServer
import com.google.android.material.snackbar.Snackbar
import com.ixtafen.sandbox.screens.SandboxButtonsFragment
import com.ixtafen.sandbox.screens.SandboxTextAppearancesFragment
import com.ixtafen.sandbox.screens.alerts.SandboxAlertsFragment
import com.ixtafen.sandbox.screens.banners.SandboxBannersFragment
import com.ixtafen.sandbox.screens.datetime.SandboxDateTimeFragment
import com.ixtafen.sandbox.screens.emptystate.SandboxEmptyStateFragment
import com.ixtafen.sandbox.screens.hint.SandboxHintFragment
import com.ixtafen.sandbox.screens.illustrations.SandboxIllustrationsFragment
import com.ixtafen.sandbox.screens.inputfields.SandboxInputFieldsFragment
import com.ixtafen.sandbox.screens.money.SandboxMoneyFragment
import com.ixtafen.sandbox.screens.snackbar.SandboxSnackbarFragment
import com.ixtafen.sandbox.screens.themes.SandboxThemesFragment
import com.pelnoren.store.R
import com.pelnoren.store.host.SignedIn.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The view-based gallery, each page opened from the sandbox menu: every page shows its widgets;
 * the buttons page switches its widgets off and on, the alerts page opens its dialogs, the input fields
 * page tells a too-short name and a wrong phone number, the snackbars page shows a snackbar, the banners page
 * shows its info banner, whose link opens a message and whose close icon hides it.
 */
@RunWith(RobolectricTestRunner::class)
class ViewGalleryTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun everyGalleryPageOpensFromTheMenu() {
        val tools = SandboxTools.open(server)
        val pages = mapOf(
            "Buttons" to SandboxButtonsFragment::class.java,
            "InputFields" to SandboxInputFieldsFragment::class.java,
            "Alerts" to SandboxAlertsFragment::class.java,
            "Snackbars" to SandboxSnackbarFragment::class.java,
            "Banners" to SandboxBannersFragment::class.java,
            "Empty State" to SandboxEmptyStateFragment::class.java,
            "Hints" to SandboxHintFragment::class.java,
            "Illustrations" to SandboxIllustrationsFragment::class.java,
            "Text Appearances" to SandboxTextAppearancesFragment::class.java,
            "Themes" to SandboxThemesFragment::class.java,
            "Money & Amounts" to SandboxMoneyFragment::class.java,
            "Date Time Formats" to SandboxDateTimeFragment::class.java,
        )
        // Each page is closed with back before the next title is opened, because open looks the
        // title up in the menu that is currently on top.
        for ((title, type) in pages) {
            val page = tools.open(title)
            // The title is the assertion message, naming the page that failed to open or to show.
            assertTrue(title, type.isInstance(page) && page.requireView().isShown)
            tools.back()
        }

        val buttons = tools.open("Buttons").requireView()
        // The toggle itself must stay enabled after disabling the others, or the second click
        // could not switch Primary back on.
        click(buttons, "Enable / disable")
        assertFalse(findButton(buttons, "Primary").isEnabled)
        assertTrue(findButton(buttons, "Enable / disable").isEnabled)
        click(buttons, "Enable / disable")
        assertTrue(findButton(buttons, "Primary").isEnabled)
    }

    @Test
    fun alertsInputsSnackbarsAndBannersAnswerTheirControls() {
        val tools = SandboxTools.open(server)
        val alerts = tools.open("Alerts").requireView()
        click(alerts, "Info alert")
        // The dialog may appear only after the click is handled, so the test waits for
        // ShadowDialog's latest dialog to be showing.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(tools.dashboard.getString(R.string.sandbox_info_alert_title)))
        dialog.dismiss()
        // the dialog fragment, whose button shows the error dialog
        click(alerts, "Dialog fragment")
        // The latest dialog must be showing and also contain the button, so the info alert
        // dismissed above cannot match.
        await { ShadowDialog.getLatestDialog()?.let { it.isShowing && "Show error dialog" in texts(it.window!!.decorView) } == true }
        val fragmentDialog: Dialog = ShadowDialog.getLatestDialog()
        click(fragmentDialog.window!!.decorView, "Show error dialog")
        val errorTitle = tools.dashboard.getString(R.string.core_error_generic_title)
        await { ShadowDialog.getLatestDialog()?.let { it.isShowing && errorTitle in texts(it.window!!.decorView) } == true }
        ShadowDialog.getLatestDialog().dismiss()
        // The error dialog is dismissed first, then the fragment's own dialog. Idling lets both
        // close before the page is left.
        fragmentDialog.dismiss()
        SandboxTools.idle()
        tools.back()

        val inputs = tools.open("InputFields") as SandboxInputFieldsFragment
        // Two letters are expected to fail the minimum name length, and the message is shown
        // without any submit.
        type(inputs.binding.firstNameInput, "ab")
        assertTrue(texts(inputs.requireView()).contains(tools.dashboard.getString(R.string.sandbox_name_too_short)))
        // "12" goes into the title field, which is checked as a phone number on submit. A full
        // international number below is expected to clear that error.
        type(inputs.binding.titleInput, "12")
        inputs.binding.submitButton.performClick()
        SandboxTools.idle()
        assertTrue(texts(inputs.requireView()).contains(tools.dashboard.getString(R.string.sandbox_invalid_phone)))
        type(inputs.binding.titleInput, "+15551234567")
        inputs.binding.submitButton.performClick()
        SandboxTools.idle()
        assertFalse(texts(inputs.requireView()).contains(tools.dashboard.getString(R.string.sandbox_invalid_phone)))
        tools.back()

        val snackbars = tools.open("Snackbars") as SandboxSnackbarFragment
        click(snackbars.requireView(), "Show snackbar")
        // The snackbar is looked for under the activity's content view rather than under the
        // page's view, because texts only walks the tree it is given.
        val content = tools.dashboard.findViewById<android.view.ViewGroup>(android.R.id.content)
        await { texts(content).contains("Snackbar") }
        // Showing the snackbar by itself records no action.
        assertEquals(null, snackbars.viewModel.lastAction)
        tools.back()

        val banners = tools.open("Banners").requireView()
        val bannerText = "This info banner tells you something worth knowing. Read more"
        assertTrue(texts(banners).contains(bannerText))
        // The label is found by its full text so that its ClickableSpan can be called directly, as
        // a tap on the link would. single fails if the text has no span or more than one.
        val label = findView(banners) { it is TextView && it.text.toString() == bannerText } as TextView
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).single().onClick(label)
        SandboxTools.idle()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Banner link clicked"))
        ShadowDialog.getLatestDialog().dismiss()
        // The close icon shows no text, so it is found by its content description.
        findView(banners) { it.contentDescription == "Close" }.performClick()
        SandboxTools.idle()
        assertFalse(texts(banners).contains(bannerText))
    }

    /**
     * A depth-first search that returns the first view, in child order and including the root,
     * that match accepts. It throws a NullPointerException when no view matches.
     */
    private fun findView(root: View, match: (View) -> Boolean): View {
        fun find(v: View): View? = when {
            match(v) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(root)!!
    }

    /**
     * Works like findView but only for Button views with exactly this text. Unlike
     * SandboxTools.click, it does not require the button to be shown.
     */
    private fun findButton(root: android.view.View, text: String): android.widget.Button {
        fun find(v: android.view.View): android.widget.Button? = when {
            v is android.widget.Button && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(root)!!
    }
}
