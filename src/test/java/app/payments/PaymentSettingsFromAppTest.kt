package app.payments

import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.AppConfigHandler
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.paymentsettings.creditcard.CreditCardFragment
import com.ixtafen.paymentsettings.overview.PaymentSettingsFragment
import com.ixtafen.paymentsettings.pin.ChangePinCodeFragment
import com.ixtafen.paymentsettings.pin.PinCodeChangedFragment
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.CalgaryDashboardTab
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.below
import com.pelnoren.store.host.shownText
import com.pelnoren.store.start.StartSettings
import dashboard.base.BaseDashboardBinding
import devicebinding.KeystoreDeviceBinding
import javax.crypto.KeyGenerator
import keystore.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * From the app (a removed card clears the device binding): the More tab's "Payment settings" opens the payment settings (injected, with the
 * payment-settings navigator of the graph CalgaryApp builds), which list the member's card from the card
 * service; removing it (confirmed) deletes it there and offers to add a card. "Add payment card" (a PIN
 * exists) opens the acquirer's card page; the page's callback brings the member back to the settings, which
 * show the new card (a failed registration shows the card error). "Change payment PIN" asks for the PIN
 * scope at the sign-in page, then takes the new PIN typed twice into its input (a mismatch is refused) and shows
 * it changed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSettingsFromAppTest {

    private lateinit var server: StandInServer
    private lateinit var payments: PaymentHandler
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        server = StandInServer.start()
        payments = PaymentHandler.of(server)
        AppConfigHandler.services(server, "payment", "cardPayment", "idp")
        SignedIn.keptTokens(app, "payment", "profile", "profile.edit", "pin.edit")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Clicks the menu row showing [text] (the row, not its label, takes the click). */
    private fun row(view: View, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(view)
        while (v != null) {
            if (v.hasOnClickListeners()) return v.performClick()
            v = v.parent as? View
        }
        return false
    }

    private fun openSettings(dashboard: DashboardActivity): PaymentSettingsFragment {
        val tabbar = (dashboard.getBinding() as BaseDashboardBinding).tabbar
        await { tabbar.childCount > 0 }
        tabbar.getChildAt(CalgaryDashboardTab.MORE.ordinal).performClick()
        idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        await { row(host.requireView(), "Payment settings") }
        var screen: PaymentSettingsFragment? = null
        await { Dashboard.resumed(dashboard.supportFragmentManager, PaymentSettingsFragment::class.java)?.also { screen = it } != null }
        return screen!!
    }

    @Test
    fun listsTheCardAndRemovingItOffersToAddOne() {
        payments.addCard("4571 **** **** 1234", "Visa", false)
        val screen = openSettings(Dashboard.open())
        await { !screen.viewModel.isInProgress && screen.viewModel.creditCardPresenter.creditCard != null }
        assertEquals("4571 **** **** 1234", screen.viewModel.creditCardPresenter.creditCard!!.cardNumber)
        // The card shows the ends of its number.
        await { "4571 •••• 1234" in texts(screen.requireView()) }
        assertTrue(texts(screen.requireView()).toString(), "Add payment card" !in texts(screen.requireView()))

        // This device is bound (its key in the Keystore); removing the card clears the binding.
        KeyGenerator.getInstance("AES", "AndroidKeyStore")
            .apply { init(KeyGenParameterSpec.Builder("device_binding", KeyProperties.PURPOSE_SIGN).build()) }.generateKey()
        assertTrue(KeystoreDeviceBinding().isActive)
        assertTrue(SignedIn.click(screen.requireView(), "Remove card"))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(SignedIn.click(dialog.window!!.decorView, "Remove card"))
        await { payments.cardCount() == 0 && screen.viewModel.cardListPresenter.holderVisibility }
        idle()
        assertTrue(texts(screen.requireView()).toString(), "Add payment card" in texts(screen.requireView()))
        assertFalse(KeystoreDeviceBinding().isActive)
    }

    /** The acquirer's page as the member submits it (the card [number], none = the form left empty): where it redirects. */
    private fun submitCardPage(page: String, number: String?): String {
        val url = if (number == null) page else "$page&number=${java.net.URLEncoder.encode(number, "UTF-8")}&type=Visa"
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    private fun cardPage(dashboard: DashboardActivity): CreditCardFragment {
        var page: CreditCardFragment? = null
        await { Dashboard.resumed(dashboard.supportFragmentManager, CreditCardFragment::class.java)?.also { page = it }?.viewModel?.enrichedUrl != null }
        return page!!
    }

    @Test
    fun addingACardThroughTheAcquirersPageShowsItAndAFailedOneShowsTheError() {
        payments.setPin("2580")
        val dashboard = Dashboard.open()
        val screen = openSettings(dashboard)
        await { !screen.viewModel.isInProgress && row(screen.requireView(), "Add payment card") }

        var page = cardPage(dashboard)
        page.viewModel.shouldOverrideNavigation(submitCardPage(page.viewModel.enrichedUrl!!, null))
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).toString(), "Card not updated" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(0, payments.cardCount())
        ShadowDialog.getLatestDialog().dismiss()

        await { row(screen.requireView(), "Add payment card") }
        page = cardPage(dashboard)
        page.viewModel.shouldOverrideNavigation(submitCardPage(page.viewModel.enrichedUrl!!, "5019 **** **** 4242"))
        await { screen.isResumed && screen.viewModel.creditCardPresenter.creditCard?.cardNumber == "5019 **** **** 4242" }
        assertEquals(1, payments.cardCount())
    }

    @Test
    fun changingThePinAsksForItsScopeAndTakesTheNewPinTwice() {
        payments.setPin("2580")
        val dashboard = Dashboard.open()
        val screen = openSettings(dashboard)
        // Frames run only as the clock moves: the loader animates while the PIN scope's sign-in is awaited.
        ShadowChoreographer.setPaused(true)
        await { !screen.viewModel.isInProgress && row(screen.requireView(), "Change payment PIN") }
        SignedIn.signInPage("member")
        var change: ChangePinCodeFragment? = null
        await { Dashboard.resumed(dashboard.supportFragmentManager, ChangePinCodeFragment::class.java)?.also { change = it }?.viewModel?.isInProgress == false }
        val pin = change!!.viewModel
        // Title, message, the four code cells and the hint one below the other.
        val view = change!!.requireView()
        val cells = view.findViewById<ViewGroup>(R.id.pinCodeCells)
        await { view.shownText("Choose 4 digits") != null }
        assertTrue(view.shownText("You'll use this PIN to pay in the app")!!.below(view.shownText("Create a PIN")!!))
        assertTrue(cells.below(view.shownText("You'll use this PIN to pay in the app")!!))
        assertTrue(view.shownText("Choose 4 digits")!!.below(cells))
        assertEquals(4, (0 until cells.childCount).count { cells.getChildAt(it) !is EditText && cells.getChildAt(it).width > 0 })
        // Typed digit by digit into the screen's input, as the keyboard does, once its cells show empty.
        val input = view.findViewById<EditText>(R.id.editText)
        fun type(code: String) {
            await { input.text.isEmpty() }
            code.forEach { input.append(it.toString()); idle() }
        }

        type("1357"); type("1358")
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).toString(), "PINs don't match" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        await { pin.pinCode == "" }
        assertEquals("2580", payments.pin())

        type("1357"); type("1357")
        var changed: PinCodeChangedFragment? = null
        await { Dashboard.resumed(dashboard.supportFragmentManager, PinCodeChangedFragment::class.java)?.also { changed = it } != null }
        await { "Your PIN has been changed" in texts(changed!!.requireView()) }
        assertEquals("1357", payments.pin())
        ShadowChoreographer.setPaused(false)
    }
}
