package tellenia.usecase

import app.config.JsonFactory
import app.tellenia.service.toTelleNia
import app.tellenia.service.toWeldeTor
import backend.StampCardHandler
import backend.StandInServer
import com.ixtafen.core.ws.error.NamedApiError
import com.ixtafen.tellenia.data.web.WeldeTorModel
import com.ixtafen.tellenia.domain.ActivationType
import com.ixtafen.tellenia.domain.ProgressCalculationType
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stamp cards: the member's cards as the stamp-card API sends them, read into the app's stamp cards,
 * listed active first and then by how close each is to its reward; activating a new card, and the error the API
 * gives for activating one that is already active.
 */
class StampCardListTest {

    private lateinit var server: StandInServer
    /**
     * The decoder used for every response body, with the serializers module from JsonFactory
     * registered.
     */
    private val json = JsonFactory().createJson(setOf(JsonFactory().createSerializersModule()))

    @Before
    fun start() {
        server = StandInServer.start()
        StampCardHandler.of(server).apply {
            // The tests expect the seventh argument 1 to map to SINGLE, null to UNLIMITED and 3 to
            // MULTIPLE, and the eighth to be whether the card is active, since coffee only becomes
            // active once activated.
            addCard("coffee", "Coffee", "Buy 10 coffees, get one free", "ProductCount", 10f, 3f, 1, false, "chain-1")
            addCard("bread", "Bread", "Buy 5 loaves, get one free", "ProductCount", 5f, 4f, null, true, "chain-1")
            addCard("visits", "Visits", "Visit 4 times, get a gift", "StoreVisit", 4f, 1f, 3, true, "chain-2")
        }
    }

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String): Pair<Int, String> {
        // All paths go under the "stampCardsV2/" prefix the handler serves.
        val c = URL(server.baseUrl() + "stampCardsV2/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // For status 400 or above, HttpURLConnection throws from getInputStream, so the error body
        // is read from getErrorStream instead.
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to stream.bufferedReader().readText()
    }

    private fun cards() =
        json.decodeFromString(ListSerializer(WeldeTorModel.serializer()), call("GET", "v2/cards").second).toTelleNia()

    @Test
    fun cardsAreListedActiveFirstAndClosestToTheRewardFirst() {
        // bread (4 of 5) and visits (1 of 4) are active and come first, bread being closer to its
        // reward; coffee is inactive and comes last despite 3 of 10.
        val sorted = cards().sortedWith(ObserveTelleNiaUseCase.sortComparator)
        assertEquals(listOf("bread", "visits", "coffee"), sorted.map { it.cardId })
        val bread = sorted.first()
        assertEquals(ActivationType.UNLIMITED, bread.activationType)
        assertEquals(ProgressCalculationType.PRODUCT_COUNT, bread.progressCalculationType)
        assertEquals(listOf("chain-1"), bread.chainIds)
        assertEquals(ActivationType.SINGLE, sorted.last().activationType)
        assertEquals(ActivationType.MULTIPLE, sorted[1].activationType)
    }

    @Test
    fun activatingANewCardStartsItAndAnActiveCardIsRefused() {
        val (status, body) = call("PUT", "v2/cards/coffee/activate")
        assertEquals(200, status)
        val coffee = json.decodeFromString(WeldeTorModel.serializer(), body).toWeldeTor()
        assertTrue(coffee.isActive)
        // The test expects activation to restart progress at 0, though coffee was seeded at 3.
        assertEquals(0f, coffee.currentProgress)
        assertEquals(1, coffee.cardActivatedCount)
        // Listing again shows the activation was kept in the server's state.
        assertTrue(cards().single { it.cardId == "coffee" }.isActive)

        val (refused, error) = call("PUT", "v2/cards/coffee/activate")
        // The second activation is refused with 409 and a NamedApiError whose name identifies the
        // cause.
        assertEquals(409, refused)
        assertEquals("StampCardAlreadyActive", json.decodeFromString(NamedApiError.serializer(), error).name)
    }
}
