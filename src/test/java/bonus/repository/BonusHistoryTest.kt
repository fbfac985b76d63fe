/*
 * Drives the bonus use cases through a BonusRepositoryImpl over BonusWebService, both rebuilt in
 * start against a fresh StandInServer for each test. BonusHandler seeds the account and statements
 * on the server. GetBonusHistoryUseCase keeps its paging state across fetchHistory calls, so the
 * history assertions depend on the order of those calls. The guest test seeds nothing.
 */
package bonus.repository

import app.bonus.mock.BonusWebService
import app.network.logging.LoggingInterceptorFactory
import backend.BonusHandler
import backend.StandInServer
import bonus.usecase.GetBonusAccountUseCase
import bonus.usecase.GetBonusHistoryUseCase
import bonus.usecase.GetBonusTransactionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnoren.store.host.StandInServices

/**
 * Bonus history and one bonus transaction through the app's bonus repository and the bonus
 * API: statements come page by page (newest first) until the last page, a statement of any loaded page opens,
 * one that was never loaded doesn't; the balance a guest without a bonus account asks for is an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BonusHistoryTest {

    private lateinit var server: StandInServer
    private lateinit var repository: BonusRepositoryImpl

    @Before
    fun start() {
        server = StandInServer.start()
        val services = StandInServices(server, "bonus")
        val webService = BonusWebService(
            services.authClient(), services.context, services.features, services.json,
            LoggingInterceptorFactory(), services.remoteConfig,
        )
        // The repository gets its dispatchers from the same StandInServices as the web service.
        repository = BonusRepositoryImpl(services.dispatchers, webService)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun historyPagesUntilTheLastAndOpensAnyLoadedStatement() {
        BonusHandler.of(server).apply {
            setAccount("Member", 84.5, 0.0)
            for (day in 1..30) {
                // Thirty statements: id, amount and day of November all equal day, and receipt id
                // is "r" plus day; for example day 3 gives id 3, amount 3.0 and "r3".
                addStatement(day.toLong(), "Purchase $day", "FixedBonus", "Fixed bonus", day.toDouble(), "2026-11-%02dT10:00:00Z".format(day), "r$day")
            }
        }
        val history = GetBonusHistoryUseCase(repository)
        val first = history.fetchHistory().blockingGet()
        // The first page holds the 25 newest, ids 30 down to 6, with more left.
        assertEquals(25, first.size)
        assertEquals(30L, first.first().id)
        assertFalse(history.isExhausted)
        val second = history.fetchHistory().blockingGet()
        // The second page holds the remaining five and marks the history exhausted.
        assertEquals((5L downTo 1L).toList(), second.map { it.id })
        assertTrue(history.isExhausted)
        // Once exhausted, fetchHistory yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), history.fetchHistory().blockingGet())

        // Statement 3 arrived on the second page, so it can be opened by id.
        val opened = GetBonusTransactionUseCase(repository).getBonusTransaction(3, null).blockingGet()
        assertEquals("Purchase 3", opened.title)
        assertEquals(3f, opened.amount.value)
        assertEquals("r3", opened.receiptId)
        // runCatching catches what blockingGet throws for id 99, which was never seeded.
        assertTrue(runCatching { GetBonusTransactionUseCase(repository).getBonusTransaction(99, null).blockingGet() }.isFailure)

        val account = runBlocking { GetBonusAccountUseCase(repository).getBonusAccount(true, false) }
        // The 84.5 balance set on the server comes back as the float 84.5f.
        assertEquals(84.5f, account.getOrNull()!!.availableBalance?.value)
    }

    @Test
    fun guestWithoutABonusAccountGetsAnError() {
        val account = runBlocking { GetBonusAccountUseCase(repository).getBonusAccount(true, false) }
        // The use case returns a Result instead of throwing, so a refused account shows up as
        // isFailure.
        assertTrue(account.isFailure)
    }
}
