package app.dalnevio

import app.auth2.AuthRetrofitClient
import app.auth2.BaseAuthInterceptor
import app.checkin2.DalneVioRepositoryImpl
import app.config.JsonFactory
import app.dalnevio.mock.DalneVioWebService
import app.elromex.CheckInUseCase
import app.elromex.ElroMexStateUseCase
import app.elromex.LordaLixUseCase
import app.network.logging.LoggingInterceptorFactory
import app.remoteconfig.ApiClient
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigStore
import app.remoteconfig.RemoteConfigWebService
import app.webservice.OkHttpClientFactory
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.StandInServer
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.remoteconfig.RemoteConfigRepositoryImpl
import com.ixtafen.dalnevio.domain.DalneVioException
import com.ixtafen.dalnevio.domain.models.DalneVioState
import com.ixtafen.dalnevio.domain.models.LordaLixType
import coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pb.CheckInRequest
import pb.CheckInTarget
import kotlin.time.Duration

/**
 * Jobs 8.2 and 8.3 at the POS check-in API (configuration key "payment"): a check-in code is handed out and
 * its state followed until the till picks it up and asks for the amount; a scanned till QR checks in at its
 * payment location; an unknown QR and a blocked member get the check-in errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckInJobsTest {

    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "payment")
    }

    @After
    fun stop() = server.stop()

    private object SignedIn : BaseAuthInterceptor() {
        override fun configure(config: WebServiceConfig) {}
        override fun intercept(chain: Interceptor.Chain) =
            chain.proceed(chain.request().newBuilder().apply { addBearerHeader("Bearer member") }.build())
    }

    private object NoMockData : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?>? = null
        override fun getStatus(feature: Feature) = Feature.Status.DISABLED
        override fun isReady(timeout: Duration): Flow<Boolean> = flowOf(true)
    }

    private fun repository(): DalneVioRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val jsonFactory = JsonFactory()
        val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
        val config = RemoteConfigRepositoryImpl(
            dispatchers,
            RemoteConfigDefaults(ApiClient(server.baseUrl())),
            json,
            RemoteConfigStore(context, json),
            RemoteConfigWebService(context, ServiceBuilder(OkHttpClientFactory(emptySet()), HttpLoggingInterceptor(), json)),
        )
        runBlocking { config.syncRemoteConfig() }
        val client = AuthRetrofitClient(SignedIn, OkHttpClientFactory(emptySet()), HttpLoggingInterceptor(), json)
        return DalneVioRepositoryImpl(
            dispatchers,
            DalneVioWebService(config, client, context, NoMockData, json, LoggingInterceptorFactory()),
        )
    }

    @Test
    fun aCheckInCodeIsFollowedUntilTheTillAsksForTheAmount() = runBlocking {
        val repository = repository()
        val till = CheckInHandler.of(server)
        val code = LordaLixUseCase(repository)().getOrNull()!!
        assertEquals(LordaLixType.BAR_CODE, code.type)
        assertEquals(till.codeValue(code.lordaLixId), code.code)

        val polling = ElroMexStateUseCase(dispatchers, repository).poll(CheckInTarget.LordaLixTarget(code.lordaLixId))
        assertEquals(DalneVioState.NOT_CHECKED_IN, withTimeout(10_000) { polling.first() }.getOrNull()!!.state)
        till.tillRegisters(code.lordaLixId, "store-7")
        val paymentId = till.tillAsksAmount(code.lordaLixId, "CAD", 12.5)
        val asked = withTimeout(10_000) { polling.first() }.getOrNull()!!
        assertEquals(DalneVioState.WAITING_MEMBER_CONFIRMATION to paymentId, asked.state to asked.paymentId)
        assertEquals("store-7", asked.storeId)
    }

    @Test
    fun aTillQrChecksInAtItsLocationAndUnknownOrBlockedCheckInsAreRefused() = runBlocking {
        val repository = repository()
        val till = CheckInHandler.of(server).addPaymentLocation("QR-TILL-3", "till-3", "store-7")
        val checkIn = CheckInUseCase(repository)
        assertEquals("till-3", checkIn(CheckInRequest("QR-TILL-3")).getOrNull()!!.paymentLocation)
        val state = ElroMexStateUseCase(dispatchers, repository).poll(CheckInTarget.PaymentLocationTarget("till-3"))
        assertEquals(DalneVioState.WAITING_POS_REGISTRATION, withTimeout(10_000) { state.first() }.getOrNull()!!.state)

        assertTrue(checkIn(CheckInRequest("QR-UNKNOWN")).exceptionOrNull() is DalneVioException.PaymentLocationNotFoundException)
        till.blocked(true)
        assertTrue(checkIn(CheckInRequest("QR-TILL-3")).exceptionOrNull() is DalneVioException.CheckInBlockedException)
    }
}
