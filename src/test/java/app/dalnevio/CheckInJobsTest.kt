package app.dalnevio

import com.pelnoren.store.host.StandInServices
import app.dalnevio.session.DalneVioModule
import checkin.CheckInApi
import app.elromex.CheckInUseCase
import app.elromex.ElroMexStateUseCase
import app.elromex.LordaLixUseCase
import app.network.logging.LoggingInterceptorFactory
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.StandInServer
import com.ixtafen.dalnevio.domain.DalneVioException
import com.ixtafen.dalnevio.domain.models.DalneVioState
import com.ixtafen.dalnevio.domain.models.LordaLixType
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pb.CheckInRequest
import pb.CheckInTarget

/**
 * At the POS check-in API (configuration key "payment"): a check-in code is handed out and
 * its state followed until the till picks it up and asks for the amount; a scanned till QR checks in at its
 * payment location; an unknown QR and a blocked member get the check-in errors. The repository is the one
 * the app's graph provides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckInJobsTest {

    /**
     * Replaced in each start(), so handler state such as locations and blocking never leaks
     * between tests.
     */
    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()

    @Before
    fun start() {
        server = StandInServer.start()
        // Has to precede repository(), which reads the remote config of this server when building
        // the web service.
        AppConfigHandler.services(server, "payment")
    }

    @After
    fun stop() = server.stop()

    private fun repository(): CheckInApi {
        val services = StandInServices(server)
        val module = DalneVioModule()
        val client = services.authClient("Bearer member")
        // provideWebService runs first, and its result is the only web service the API gets.
        return module.provideCheckInApi(
            dispatchers,
            module.provideWebService(services.remoteConfig, client, services.context, services.features, services.json, LoggingInterceptorFactory()),
        )
    }

    @Test
    fun aCheckInCodeIsFollowedUntilTheTillAsksForTheAmount() = runBlocking {
        val repository = repository()
        val till = CheckInHandler.of(server)
        // getOrNull()!! turns a failed code request into a NullPointerException right here.
        val code = LordaLixUseCase(repository)().getOrNull()!!
        assertEquals(LordaLixType.BAR_CODE, code.type)
        // The code value must equal what the till handler recorded under the returned id, tying
        // the app's code to the till's.
        assertEquals(till.codeValue(code.lordaLixId), code.code)

        // The poll targets the code's id. The same flow is read twice, once before and once after
        // the till acts.
        val polling = ElroMexStateUseCase(dispatchers, repository).poll(CheckInTarget.LordaLixTarget(code.lordaLixId))
        // Before any till step, the first state read is NOT_CHECKED_IN.
        assertEquals(DalneVioState.NOT_CHECKED_IN, withTimeout(10_000) { polling.first() }.getOrNull()!!.state)
        till.tillRegisters(code.lordaLixId, "store-7")
        // tillAsksAmount returns the payment id, which the next polled state must carry.
        val paymentId = till.tillAsksAmount(code.lordaLixId, "CAD", 12.5)
        val asked = withTimeout(10_000) { polling.first() }.getOrNull()!!
        // Comparing pairs checks the state and the payment id in one assertion.
        assertEquals(DalneVioState.WAITING_MEMBER_CONFIRMATION to paymentId, asked.state to asked.paymentId)
        assertEquals("store-7", asked.storeId)
    }

    @Test
    fun aTillQrChecksInAtItsLocationAndUnknownOrBlockedCheckInsAreRefused() = runBlocking {
        val repository = repository()
        // The handler kept here is used again below to block the member.
        val till = CheckInHandler.of(server).addPaymentLocation("QR-TILL-3", "till-3", "store-7")
        val checkIn = CheckInUseCase(repository)
        // The QR text given to CheckInRequest must resolve to the location registered for it,
        // "till-3".
        assertEquals("till-3", checkIn(CheckInRequest("QR-TILL-3")).getOrNull()!!.paymentLocation)
        val state = ElroMexStateUseCase(dispatchers, repository).poll(CheckInTarget.PaymentLocationTarget("till-3"))
        // Right after a location check-in, the first polled state is WAITING_POS_REGISTRATION.
        assertEquals(DalneVioState.WAITING_POS_REGISTRATION, withTimeout(10_000) { state.first() }.getOrNull()!!.state)

        assertTrue(checkIn(CheckInRequest("QR-UNKNOWN")).exceptionOrNull() is DalneVioException.PaymentLocationNotFoundException)
        till.blocked(true)
        // The same QR that succeeded above is refused once the member is blocked, so the refusal
        // comes from blocking, not from the location.
        assertTrue(checkIn(CheckInRequest("QR-TILL-3")).exceptionOrNull() is DalneVioException.CheckInBlockedException)
    }
}
