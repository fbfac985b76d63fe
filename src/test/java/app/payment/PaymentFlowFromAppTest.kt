package app.payment

import androidx.fragment.app.Fragment
import app.navigation4.AppNavigator
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.dalnevio.lordalix.LordaLixFragment
import com.ixtafen.payment.complete.PaymentCompleteFragment
import com.ixtafen.payment.options.PaymentOptionsFragment
import com.ixtafen.payment.options.selector.ExtraPaymentMethodSelectorFragment
import com.ixtafen.payment.processing.PaymentExternalActionFragment
import androidx.lifecycle.ViewModelProvider
import payment.options.PaymentOptionItem
import payment.options.PaymentOptionsViewModel
import payment.options.selector.ExtraPaymentMethodSelectorViewModel
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import keystore.AndroidKeyStoreProvider
import org.junit.After
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnoren.store.R
import com.pelnoren.store.host.below
import com.pelnoren.store.host.drawn
import com.pelnoren.store.host.shownText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: the member shows the check-in code, the till picks it up and
 * asks for the amount; the check-in hands the till's payment to the payment flow, which opens on the dashboard
 * (loading, then the payment options with the member's default card paying the amount). Swiping to pay
 * confirms it at the payment service, the processing screen waits for the capture and the payment complete
 * screen shows. With two cards, the other one is picked in the method selector. A card that asks for 3-D Secure opens the issuer's page, which returns to the payment; an
 * expired card is refused with the card error; with no way to pay the payment error shows and the payment is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowFromAppTest {

    private lateinit var server: StandInServer
    private lateinit var payments: PaymentHandler
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        server = StandInServer.start()
        payments = PaymentHandler.of(server)
        AppConfigHandler.services(server, "payment", "cardPayment", "idp")
        SignedIn.keptTokens(app, "payment", "checkin")
        StartSettings.pointAt(app, server)
        SignedIn.onWifi(app)
        // Frames run only as the clock moves: the payment screens' loader animates for as long as a request runs.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        Dashboard.leave()
        server.stop()
    }

    private fun <T : Fragment> resumed(dashboard: DashboardActivity, type: Class<T>) =
        Dashboard.resumed(dashboard.supportFragmentManager, type)

    /** The member shows the check-in code; the till scans it and asks for [amount]. Returns the payment id. */
    private fun checkInAtTheTill(dashboard: DashboardActivity, amount: Double): String {
        dashboard.navigator.navigateTo(AppNavigator().openCheckInOrFallback())
        await { resumed(dashboard, LordaLixFragment::class.java)?.viewModel?.code != null }
        val till = CheckInHandler.of(server)
        val code = till.codeIds().single()
        till.tillRegisters(code, null)
        return till.tillAsksAmount(code, "CAD", amount)
    }

    @Test
    fun theTillsPaymentIsPaidWithTheDefaultCardAndCompletes() {
        payments.setMobilePay(false)
        payments.addCard("4571 **** **** 1234", "Visa", false)
        val dashboard = Dashboard.open()
        val paymentId = checkInAtTheTill(dashboard, 12.5)

        val screen = options(dashboard)
        val optionsView = resumed(dashboard, PaymentOptionsFragment::class.java)!!.requireView()
        await { shows(optionsView, "Visa") && shows(optionsView, "4571 •••• 1234") }
        // Drawn one below the other: the total, the option's row, the swipe bar.
        val total = optionsView.findViewById<View>(R.id.totalView)
        val list = optionsView.findViewById<RecyclerView>(R.id.itemsList)
        await { list.drawn("4571 •••• 1234") != null }
        val row = list.drawn("4571 •••• 1234")!!
        assertTrue(row.height > 0 && row.below(total) && optionsView.findViewById<View>(R.id.swipeToPayView).below(row))
        assertEquals(true, screen.isPaymentButtonEnabled)
        // The swipe bar's words (drawn from its content description) say what pays how much.
        assertEquals("You pay with: Visa 12.5", optionsView.findViewById<View>(R.id.swipeToPayView).contentDescription.toString())
        assertEquals(0, screen.amountToPay.compareTo(java.math.BigDecimal("12.5")))

        screen.confirmPaymentOptions()
        await { resumed(dashboard, PaymentCompleteFragment::class.java) != null }
        assertEquals("Confirmed", payments.state(paymentId))
        val complete = resumed(dashboard, PaymentCompleteFragment::class.java)!!.requireView()
        await { shows(complete, "Payment complete") && shows(complete, "Thank you, your payment went through.") }
        // The title, the animation and the message one below the other.
        val animation = complete.findViewById<View>(R.id.actionAnimation)
        await { animation.height > 0 }
        assertTrue(animation.below(complete.shownText("Payment complete")!!))
        assertTrue(complete.shownText("Thank you, your payment went through.")!!.below(animation))
    }

    /** The payment options screen's view model, once its options show. */
    private fun options(dashboard: DashboardActivity): PaymentOptionsViewModel {
        var options: PaymentOptionsFragment? = null
        await { resumed(dashboard, PaymentOptionsFragment::class.java)?.also { options = it }?.viewModel?.items?.isNotEmpty() == true }
        return options!!.viewModel
    }

    @Test
    fun aCardAskingFor3DSecureIsConfirmedOnTheIssuersPage() {
        payments.setMobilePay(false)
        payments.addCard("5019 **** **** 4242", "Dankort", true)
        val dashboard = Dashboard.open()
        val paymentId = checkInAtTheTill(dashboard, 40.0)
        options(dashboard).confirmPaymentOptions()

        var page: PaymentExternalActionFragment? = null
        await { resumed(dashboard, PaymentExternalActionFragment::class.java)?.also { page = it } != null }
        assertEquals("WaitingExternalAction", payments.state(paymentId))
        // The member completes the issuer's page; it redirects to the app's callback, as the web view would follow.
        val connection = java.net.URL(page!!.requireArguments().getString("redirectUrl")).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        assertTrue(page!!.viewModel.shouldOverrideNavigation(connection.getHeaderField("Location").also { connection.disconnect() }))

        await { resumed(dashboard, PaymentCompleteFragment::class.java) != null }
        assertEquals("Confirmed", payments.state(paymentId))
    }

    private fun shows(view: View, text: String): Boolean = view is TextView && view.text.toString() == text ||
        view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    @Test
    fun anExpiredCardIsRefusedWithTheCardError() {
        payments.setMobilePay(false)
        payments.expireCard(payments.addCard("4571 **** **** 1234", "Visa", false))
        val dashboard = Dashboard.open()
        val paymentId = checkInAtTheTill(dashboard, 12.5)
        options(dashboard).confirmPaymentOptions()

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "Card expired"))
        assertEquals("WaitingForConfirmation", payments.state(paymentId))
    }

    @Test
    fun theOtherCardIsPickedInTheMethodSelectorAndPays() {
        payments.setMobilePay(false)
        payments.addCard("4571 **** **** 1234", "Visa", false)
        payments.addCard("5019 **** **** 4242", "Dankort", false)
        val dashboard = Dashboard.open()
        val paymentId = checkInAtTheTill(dashboard, 20.0)
        // One card shows (the other is hidden); its row opens the selector.
        options(dashboard).items.filterIsInstance<PaymentOptionItem>().single { !it.selectable }.onClick()

        var selector: ExtraPaymentMethodSelectorViewModel? = null
        await {
            resumed(dashboard, ExtraPaymentMethodSelectorFragment::class.java)
                ?.let { ViewModelProvider(it)[ExtraPaymentMethodSelectorViewModel::class.java] }
                ?.also { selector = it }?.uiState?.value?.paymentOptions?.size == 2
        }
        selector!!.onItemClick(selector!!.uiState.value.paymentOptions.single { it.id == "card-2" })

        await {
            resumed(dashboard, ExtraPaymentMethodSelectorFragment::class.java) == null &&
                resumed(dashboard, PaymentOptionsFragment::class.java)?.viewModel?.items
                    ?.filterIsInstance<PaymentOptionItem>()?.any { it.item.id == "card-2" && it.item.hasPositiveAmount() } == true
        }
        resumed(dashboard, PaymentOptionsFragment::class.java)!!.viewModel.confirmPaymentOptions()
        await { resumed(dashboard, PaymentCompleteFragment::class.java) != null }
        assertEquals(listOf("card-2"), payments.paidWith(paymentId))
    }

    @Test
    fun noWayToPayShowsThePaymentErrorAndCancels() {
        payments.setMobilePay(false)
        val dashboard = Dashboard.open()
        val paymentId = checkInAtTheTill(dashboard, 12.5)
        val checkInDialog = ShadowDialog.getLatestDialog()
        await { resumed(dashboard, PaymentOptionsFragment::class.java) != null }
        await { ShadowDialog.getLatestDialog()?.let { it !== checkInDialog && it.isShowing } == true }
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "Something went wrong"))
        ShadowDialog.getLatestDialog().dismiss()
        await { payments.state(paymentId) == "Cancelled" }
    }
}
