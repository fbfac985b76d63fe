package payment.pincode

import app.auth2.AuthService
import app.network.logging.LoggingInterceptorFactory
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.payment.data.pincode.PinCodeAction
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnoren.store.host.StandInServices

/**
 * Creating and changing the payment PIN through the app's PIN repository and the PIN API: no PIN yet
 * reads as "none" rather than an error, a PIN that isn't four digits is refused, create then change; each
 * step first asks the sign-in for the scope its call needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentPinTest {

    private lateinit var server: StandInServer
    private lateinit var repository: PinCodeRepositoryImpl
    private val logins = mutableListOf<Set<String>>()

    /** The sign-in: records the scopes each login asked for. */
    private val signIn = object : AuthService {
        override suspend fun getAccessToken(audiences: Set<String>, scopes: Set<String>) = "token"
        override fun isLoggedIn() = true
        override fun observeLoggedIn() = flowOf(true)
        override suspend fun refresh(audiences: Set<String>, scopes: Set<String>) = Unit
        override suspend fun login(audiences: Set<String>, scopes: Set<String>) {
            logins += scopes
        }
        override suspend fun fetchToken() = "token"
    }

    @Before
    fun start() {
        server = StandInServer.start()
        val services = StandInServices(server, "idp")
        val webService = PinCodeWebService(signIn, services.authClient(), LoggingInterceptorFactory(), services.remoteConfig)
        repository = PinCodeRepositoryImpl(services.dispatchers, webService)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun pinIsCreatedThenChanged() = runBlocking {
        assertFalse(repository.hasPinCode().await())

        assertTrue(repository.renewToken(PinCodeAction.CREATE).isSuccess)
        assertTrue(repository.setPinCode(PinCodeAction.CREATE, "1234").isSuccess)
        assertTrue(repository.hasPinCode().await())
        assertEquals("1234", PaymentHandler.of(server).pin())

        assertTrue(repository.renewToken(PinCodeAction.UPDATE).isSuccess)
        assertTrue(repository.setPinCode(PinCodeAction.UPDATE, "5678").isSuccess)
        assertEquals("5678", PaymentHandler.of(server).pin())
        assertEquals(listOf(setOf("profile.edit"), setOf("pin.edit")), logins)
    }

    @Test
    fun pinThatIsNotFourDigitsIsRefused() = runBlocking {
        assertTrue(repository.setPinCode(PinCodeAction.CREATE, "12").isFailure)
        assertNull(PaymentHandler.of(server).pin())
        // Changing a PIN that was never created fails too.
        assertTrue(repository.setPinCode(PinCodeAction.UPDATE, "1234").isFailure)
        assertFalse(repository.hasPinCode().await())
    }
}
