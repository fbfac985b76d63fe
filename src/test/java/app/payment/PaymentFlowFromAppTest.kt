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
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import keystore.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Jobs 5.1, 5.2, 5.7 and 5.8 from the app: the member shows the check-in code (8.2), the till picks it up and
 * asks for the amount; the check-in hands the till's payment to the payment flow, which opens on the dashboard
 * (loading, then the payment options with the member's default card paying the amount). Swiping to pay
 * confirms it at the payment service, the processing screen waits for the capture and the payment complete
 * screen shows.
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

        var options: PaymentOptionsFragment? = null
        await { resumed(dashboard, PaymentOptionsFragment::class.java)?.also { options = it }?.viewModel?.items?.isNotEmpty() == true }
        val screen = options!!.viewModel
        assertEquals(true, screen.isPaymentButtonEnabled)
        assertEquals(0, screen.amountToPay.compareTo(java.math.BigDecimal("12.5")))

        screen.confirmPaymentOptions()
        await { resumed(dashboard, PaymentCompleteFragment::class.java) != null }
        assertEquals("Confirmed", payments.state(paymentId))
    }
}
