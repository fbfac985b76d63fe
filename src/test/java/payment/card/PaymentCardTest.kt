package payment.card

import app.detail.PaymentCardWebService
import app.detail.RedirectResult
import app.di3.PaymentPreferences
import app.network.logging.LoggingInterceptorFactory
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.payment.data.card.CardType
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnoren.store.host.StandInServices
import java.net.HttpURLConnection
import java.net.URL

/**
 * Payment settings' cards and adding a card: the card-registration page the card API hands
 * out, its redirect back read as the outcome, the card then listed and its expiry kept; a page left without
 * a card number comes back as a failure and adds nothing; removing the card empties the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentCardTest {

    private lateinit var server: StandInServer
    private lateinit var repository: PaymentCardRepositoryImpl
    private lateinit var preferences: PaymentPreferences

    @Before
    fun start() {
        server = StandInServer.start()
        val services = StandInServices(server, "cardPayment")
        preferences = PaymentPreferences(services.context)
        val webService = PaymentCardWebService(services.authClient(), LoggingInterceptorFactory(), services.remoteConfig)
        repository = PaymentCardRepositoryImpl(services.dispatchers, preferences, webService)
    }

    @After
    fun stop() = server.stop()

    /** What the acquirer's page does when the member submits it: the URL it redirects the web view to. */
    private fun submitCardPage(url: String, query: String): String {
        val connection = URL("$url&$query").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    @Test
    fun cardAddedOnTheAcquirerPageIsListed() = runBlocking {
        assertEquals(emptyList<Any>(), repository.creditCards(true).await())

        val page = repository.getAddCardRequestConfig().getOrNull()!!
        val redirect = submitCardPage(page.url, "number=4571%20****%201234&type=Visa")
        assertSame(RedirectResult.Success, repository.createRedirect(redirect, page.callbackUrl!!))

        val cards = repository.creditCards(true).await()
        assertEquals(listOf("4571 **** 1234"), cards.map { it.cardNumber })
        assertEquals(CardType.VISA, cards.single().cardType)
        assertEquals("2030/12/31", preferences.creditCardExpirationDate)

        assertTrue(repository.deleteCard(cards.single().id.toString()).isSuccess)
        assertEquals(emptyList<Any>(), repository.creditCards(false).await())
    }

    @Test
    fun pageLeftWithoutACardIsAFailureAndAddsNothing() = runBlocking {
        val page = repository.getAddCardRequestConfig().getOrNull()!!
        val redirect = submitCardPage(page.url, "number=")
        assertTrue(repository.createRedirect(redirect, page.callbackUrl!!) is RedirectResult.Failure)
        // Pages the web view passes through on the way are not the outcome.
        assertSame(RedirectResult.Ignored, repository.createRedirect(page.url, page.callbackUrl!!))
        assertEquals(0, PaymentHandler.of(server).cardCount())
        assertEquals(emptyList<Any>(), repository.creditCards(true).await())
    }
}
