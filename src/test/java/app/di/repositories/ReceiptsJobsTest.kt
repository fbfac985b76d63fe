package app.di.repositories

import com.pelnoren.store.host.StandInServices
import app.network.logging.LoggingInterceptorFactory
import backend.AppConfigHandler
import backend.ReceiptsHandler
import backend.StandInServer
import com.ixtafen.core.error.exception.ApiException
import com.ixtafen.core.model.result.ResultException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import receipts.domain.usecase.GetReceiptsUseCase

/**
 * At the receipts API: the list is read page by page with the cursor the server gives
 * (newest first), and a receipt's details come back as the request the receipt web page is loaded with;
 * an unknown receipt is refused with the API's not-found error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReceiptsJobsTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "receipts")
    }

    @After
    fun stop() = server.stop()

    private fun repository(): ReceiptsRepositoryImpl {
        val services = StandInServices(server)
        val config = services.remoteConfig
        val client = services.authClient("Bearer member")
        return ReceiptsRepositoryImpl(ReceiptsWebService(client, LoggingInterceptorFactory(), config))
    }

    @Test
    fun receiptsArePagedNewestFirstAndOneOpensAsItsWebPage() = runBlocking {
        val receipts = ReceiptsHandler.of(server)
        // 27 receipts: one page of 25 and a second of 2
        for (day in 1..27) {
            receipts.addReceipt("r$day", "2026-11-%02dT10:00:00Z".format(day), "Store $day", day.toDouble(), "DKK", "Milk")
        }
        val repository = repository()
        val useCase = GetReceiptsUseCase(repository)

        val first = useCase.getNextPage()
        assertEquals(25, first.size)
        assertEquals("r27", first.first().id)
        assertEquals("Store 27", first.first().storeName)
        assertFalse(useCase.isEndReached())
        assertEquals(listOf("r2", "r1"), useCase.getNextPage().map { it.id })
        assertTrue(useCase.isEndReached())

        val details = repository.fetchReceipt("r2")
        assertEquals(server.baseUrl() + "receipts/v1/receipt/r2", details.url)
        assertEquals("Bearer member", details.headers["Authorization"])

        try {
            repository.fetchReceipt("nope")
            fail("an unknown receipt is refused")
        } catch (e: ResultException) {
            assertEquals(404, (e.cause as ApiException).httpStatusCode)
        }
    }
}
