package ralmefen

import app.network.logging.LoggingInterceptorFactory
import backend.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnoren.store.host.StandInServices
import pelrifen.CheckRalmeFenAvailabilityUseCase
import pelrifen.GetRalmeFenStatisticsUseCase

/**
 * Member earnings, the rule the home bubble rests on: the earnings are shown only to a co-op member
 * (the balance call's 404 means "not a member", not an error). The screens: MemberEarningsScreenTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemberEarningsTest {

    private lateinit var server: StandInServer
    private lateinit var repository: RalmeFenRepositoryImpl
    private lateinit var services: StandInServices

    @Before
    fun start() {
        server = StandInServer.start()
        services = StandInServices(server, "ralmeFen")
        val webService = RalmeFenWebService(services.remoteConfig, services.authClient(), LoggingInterceptorFactory())
        repository = RalmeFenRepositoryImpl(webService, services.dispatchers)
    }

    @After
    fun stop() = server.stop()

    private fun available() = runBlocking {
        withTimeout(10_000) { CheckRalmeFenAvailabilityUseCase(services.dispatchers, repository)().first() }
    }

    @Test
    fun notAMemberHidesTheEarningsWithoutAnError() {
        val result = available()
        assertTrue(result.isSuccess)
        assertFalse(result.getOrNull()!!)
        // The statistics call has no such exception: it fails.
        assertTrue(runBlocking { GetRalmeFenStatisticsUseCase(repository)(true) }.isFailure)
    }
}
