/*
 * Drives PaymentWebService against a local server whose payment data is seeded through
 * PaymentHandler: one card, a bonus balance of 30, and sessions p1 (120 DKK) and p2 (50 DKK). The
 * bonus balance lives on the server and is shared by both sessions, so confirming with bonus on p1
 * changes what p2 is offered. The assertions expect each paymentStatus read to move a confirmed
 * session one state further, so the order of the reads matters. Each test starts a fresh server in
 * start() and stops it in stop().
 */
package payment.core

import com.pelnoren.store.host.StandInServices

import app.di3.ConfirmedPaymentOptions
import app.webservice.toModel
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.core.exception.AppException
import com.ixtafen.payment.data.ConfirmedPaymentOption
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.PaymentState
import app.network.logging.LoggingInterceptorFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Payment start, processing and complete through the app's payment web service: the
 * session's amount and methods, confirming a method moves the session on, the state read shows it
 * processing and then completed; a choice that does not cover the amount is refused and nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentSessionApiTest {

    private lateinit var server: StandInServer
    private lateinit var payments: PaymentHandler
    private lateinit var service: PaymentWebService

    @Before
    fun start() {
        server = StandInServer.start()
        payments = PaymentHandler.of(server)
        // The card then appears among the session's methods with the id "card-1".
        payments.addCard("4571 **** **** 1234", "Visa", false)
        // 30 covers part of p1's 120 but less than p2's 50; the refusal test depends on that gap.
        payments.setBonusBalance(30.0)
        payments.openSession("p1", "DKK", 120.0)
        payments.openSession("p2", "DKK", 50.0)
        val services = StandInServices(server, "payment")
        service = PaymentWebService(
            services.authClient(), services.context, services.features, services.json,
            LoggingInterceptorFactory(), services.remoteConfig,
        )
    }

    @After
    fun stop() = server.stop()

    /**
     * Only the id and type change between options. The map is always empty and the set always
     * holds "payment".
     */
    private fun option(id: String, type: PaymentMethod.Type) = ConfirmedPaymentOption(id, type, mapOf(), setOf("payment"))

    @Test
    fun confirmedCardPaymentIsProcessedThenCompleted() = runBlocking {
        val info = service.paymentInfo("p1").getOrNull()!!
        assertEquals(120f, info.amount.toModel().value)
        assertEquals(PaymentState.WAITING_FOR_CONFIRMATION, info.state)
        val methods = service.paymentMethods("p1").getOrNull()!!
        // Bonus is offered while it has balance left; the later p2 check shows it disappears once
        // spent.
        assertEquals(listOf("card-1", "mobilepay", "bonus"), methods.map { it.id })

        // Bonus pays its 30 and the card pays the other 90 of 120.
        val confirmed = service.confirmPayment(
            "p1", ConfirmedPaymentOptions(listOf(option("bonus", PaymentMethod.Type.BONUS), option("card-1", PaymentMethod.Type.CARD))),
        )
        assertEquals(PaymentState.WAITING_FOR_CAPTURE, confirmed.getOrNull()!!.state)
        assertEquals(PaymentState.WAITING_FOR_CAPTURE, service.paymentStatus("p1").getOrNull()!!.state)
        // A second status read, with no other call in between, reports CONFIRMED. Swapping or
        // dropping the first read would change what this line sees.
        assertEquals(PaymentState.CONFIRMED, service.paymentStatus("p1").getOrNull()!!.state)
        // The bonus paid its 30 of the 120; the other session now sees none left.
        assertEquals(listOf("card-1", "mobilepay"), service.paymentMethods("p2").getOrNull()!!.map { it.id })
    }

    @Test
    fun bonusThatDoesNotCoverTheAmountIsRefusedAndNothingIsPaid() = runBlocking {
        // Bonus alone offers 30 against p2's 50, so the service returns a failure holding an
        // AppException.
        val refused = service.confirmPayment("p2", ConfirmedPaymentOptions(listOf(option("bonus", PaymentMethod.Type.BONUS))))
        assertTrue(refused.exceptionOrNull() is AppException)
        // The server-side state is still the waiting string, so the refused confirm did not move
        // the session.
        assertEquals("WaitingForConfirmation", payments.state("p2"))
        // Bonus is still listed, so the refusal spent none of the balance.
        assertEquals(listOf("card-1", "mobilepay", "bonus"), service.paymentMethods("p2").getOrNull()!!.map { it.id })

        assertTrue(service.cancelPayment("p2").isSuccess)
        assertEquals(PaymentState.CANCELLED, service.paymentStatus("p2").getOrNull()!!.state)
        // A cancelled session can't be confirmed any more.
        assertTrue(service.confirmPayment("p2", ConfirmedPaymentOptions(listOf(option("card-1", PaymentMethod.Type.CARD)))).isFailure)
    }
}
