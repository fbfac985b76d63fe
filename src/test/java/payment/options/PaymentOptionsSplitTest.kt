/*
 * Seeds the server with a card, a bonus balance of 30 and sessions p1 (120) and p2 (80), then
 * loads a session's methods from PaymentWebService into PaymentOptionsManager. The tests check the
 * per-method amounts the manager emits. load() sets the session amount and then the methods, and
 * split() reads the first emission of observeOptions() as an id-to-amount map. The manager keeps
 * its selection across calls, so the order of load() and selectOption() calls in a test decides
 * what split() sees. The last test builds the swipe-to-pay view alone and does not touch the
 * manager.
 */
package payment.options

import app.core.PackageChecker
import app.di3.PaymentPreferences
import app.modules.PaymentMethodSelector
import app.money.Amount
import app.network.logging.LoggingInterceptorFactory
import backend.PaymentHandler
import backend.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobilepay.DefaultMobilePayGateway
import money.CadMoneyFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.core.PaymentWebService
import com.pelnoren.store.host.StandInServices

/**
 * The rules on splitting the amount between the session's methods: the default card pays all of it,
 * choosing the bonus takes what the bonus can pay from the card, choosing it again gives it back; a new
 * session starts over while the same one keeps the split.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentOptionsSplitTest {

    private lateinit var server: StandInServer
    private lateinit var service: PaymentWebService
    private lateinit var manager: PaymentOptionsManager

    @Before
    fun start() {
        server = StandInServer.start()
        PaymentHandler.of(server).apply {
            addCard("4571 **** 1234", "Visa", false)
            setBonusBalance(30.0)
            openSession("p1", "DKK", 120.0)
            openSession("p2", "DKK", 80.0)
        }
        val services = StandInServices(server, "payment")
        service = PaymentWebService(
            services.authClient(), services.context, services.features, services.json,
            LoggingInterceptorFactory(), services.remoteConfig,
        )
        val preferences = PaymentPreferences(services.context)
        // The selector gets the MobilePay gateway, the preferences and a PackageChecker on the
        // test context.
        val selector = PaymentMethodSelector(DefaultMobilePayGateway(services.features, preferences, PackageChecker(services.context)), preferences)
        manager = PaymentOptionsManager(CadMoneyFormatter(), selector)
    }

    @After
    fun stop() = server.stop()

    /**
     * Amounts are truncated to Int, so 90.0 compares as 90. Only the first emission is read.
     */
    private fun split() = runBlocking { manager.observeOptions().first() }.associate { it.id to it.amount.toInt() }

    /**
     * The id is both the key handed to the manager and the session whose methods are fetched, so
     * reloading with the same id is what the keep-the-split test relies on.
     */
    private fun load(id: String, amount: Float) = runBlocking {
        manager.updateAmount(id, Amount("DKK", amount))
        manager.setPaymentMethods(service.paymentMethods(id).getOrNull()!!)
    }

    @Test
    fun bonusTakesWhatItCanPayFromTheCardAndGivesItBack() {
        load("p1", 120f)
        // The session also offers mobilepay, yet the expected map has only card-1 and bonus.
        assertEquals(mapOf("card-1" to 120, "bonus" to 0), split())

        manager.selectOption("bonus")
        // The bonus's whole 30 moves off the card: 120 − 30 = 90 on the card and 30 on the bonus.
        assertEquals(mapOf("card-1" to 90, "bonus" to 30), split())

        manager.selectOption("bonus")
        // Selecting bonus again reverses it: the card is back to 120 and the bonus to 0.
        assertEquals(mapOf("card-1" to 120, "bonus" to 0), split())
        // An id the session doesn't offer changes nothing.
        manager.selectOption("card-9")
        assertEquals(mapOf("card-1" to 120, "bonus" to 0), split())
    }

    @Test
    fun sameSessionKeepsTheSplitANewOneStartsOver() {
        load("p1", 120f)
        manager.selectOption("bonus")
        load("p1", 120f)
        // Same id and amount, so the earlier bonus choice survives the reload and the split stays
        // 90 and 30.
        assertEquals(mapOf("card-1" to 90, "bonus" to 30), split())

        load("p2", 80f)
        // A different session id resets the choice, so the card pays all 80 and the bonus 0.
        assertEquals(mapOf("card-1" to 80, "bonus" to 0), split())
    }

    @Test
    fun theSwipeToPayViewInflatesWithAContentDescription() {
        // The content description comes in only through the attribute set, so the check shows the
        // view's constructor applies it.
        val attrs = org.robolectric.Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.contentDescription, "Swipe to pay").build()
        val view = com.ixtafen.payment.swipetopay.AndroidWrapperSwipeToPayView(org.robolectric.RuntimeEnvironment.getApplication(), attrs)
        assertEquals("Swipe to pay", view.contentDescription)
    }
}
