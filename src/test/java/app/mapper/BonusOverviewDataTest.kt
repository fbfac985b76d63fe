/*
 * Reads JSON from the bonus endpoints of the StandInServer with plain URL reads. The app's Json
 * decodes it into BonusStatisticsModel or BonusAccountModel, and the test checks the mapped
 * models. Every expected number comes from the account and the three statements seeded in start().
 * Only the server and JVM code run here; there is no Robolectric runner.
 */
package app.mapper

import app.bonus.data.BonusAccountModel
import app.bonus.data.BonusStatisticsModel
import app.config.JsonFactory
import backend.BonusHandler
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.URL

/**
 * Bonus overview: the bonus API's account and statistics read into the app's bonus models: the
 * balance shown, the bonus by month and by category, and that a balance the request left out is not shown.
 */
class BonusOverviewDataTest {

    private lateinit var server: StandInServer
    /**
     * The same Json setup as the app's, from a JsonFactory with its serializers module.
     */
    private val json = JsonFactory().createJson(setOf(JsonFactory().createSerializersModule()))

    @Before
    fun start() {
        server = StandInServer.start()
        // Available balance 84.5. Purchases of 30 in October and 20 in November, plus a refund of
        // 50 in November.
        BonusHandler.of(server).apply {
            setAccount("Member", 84.5, 10.0)
            addStatement(1, "Purchase", "FixedBonus", "Fixed bonus", 30.0, "2026-10-03T10:00:00Z", "r1")
            addStatement(2, "Purchase", "FixedBonus", "Fixed bonus", 20.0, "2026-11-12T10:00:00Z", "r2")
            addStatement(3, "Refund", "Refund", "Refund", 50.0, "2026-11-20T10:00:00Z", null)
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * A blocking GET of a path under bonus/ on this server, returned as text.
     */
    private fun get(path: String) = URL(server.baseUrl() + "bonus/" + path).readText()

    @Test
    fun statisticsGiveMonthsWithBonusAndTheShareOfEachCategory() {
        // The total is 30 + 20 + 50 = 100. October has 30, and November has 20 + 50 = 70.
        val statistics = json.decodeFromString(BonusStatisticsModel.serializer(), get("v1/statistics")).toModel()
        assertEquals(100f, statistics.totalAmount.value)
        assertEquals(2, statistics.byMonth.size)
        assertEquals(listOf(10, 11), statistics.byMonth.map { it.date.monthNumber })
        assertEquals(listOf(30f, 70f), statistics.byMonth.map { it.amount.value })
        // FixedBonus is 30 + 20 = 50 of the 100 total, a share of 0.5.
        val fixed = statistics.byType.single { it.bonusType == "FixedBonus" }
        assertEquals(0.5f, fixed.percentage)
        assertEquals(50f, fixed.amount.value)
    }

    @Test
    fun accountShowsTheBalancesAskedFor() {
        val account = json.decodeFromString(
            BonusAccountModel.serializer(),
            get("v1/account?includeAvailableBalance=true&includeReservedBalance=false&includeExpiringBalance=false"),
        )
        assertEquals(84.5f, account.toModel().balance.value)
        val details = account.toBillingModel()
        assertTrue(details.isActive)
        // The reserved balance was not requested, so it stays null.
        assertNull(details.reservedBalance)

        val withoutBalance = json.decodeFromString(BonusAccountModel.serializer(), get("v1/account?includeAvailableBalance=false"))
        // Without the available balance, toModel throws a NullPointerException instead of showing
        // a balance.
        assertTrue(runCatching { withoutBalance.toModel() }.exceptionOrNull() is NullPointerException)
    }
}
