/*
 * Feeds hand-built StoreModel lists through toStores, with the chain list that toChains makes, and
 * checks the result. It checks which stores survive, which chain each one carries, the defaults
 * for absent fields, the kardexId taken from alternate ids, and the address texts built from a
 * location. The chains property is rebuilt for each test instance and shared by all three tests.
 */
package app.stores

import app.chains.ChainModel
import app.chains.toChains
import app.chains.toStores
import com.ixtafen.stores.data.web.ContactInfoModel
import com.ixtafen.stores.data.web.CoordinatesModel
import com.ixtafen.stores.data.web.LocationModel
import com.ixtafen.stores.data.web.StoreModel
import com.ixtafen.stores.domain.Status
import com.ixtafen.stores.domain.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules the store finder rests on: how the stores API's answer becomes the app's stores. */
class StoreMappingTest {

    /**
     * Only ids c1 and c2 can be matched by toStores; the last argument becomes the chain's rank,
     * so c1 ranks 2.
     */
    private val chains = listOf(
        ChainModel("c1", "Alpha", "https://logo/a", null, "#ff0000", null, null, 2),
        ChainModel("c2", "Beta", "https://logo/b", null, null, null, null, 1),
    ).toChains()

    /**
     * Defaults let each test pass only what it varies; every other optional StoreModel field stays
     * null.
     */
    private fun store(id: String, chainId: String, alternateIds: List<String>? = null, location: LocationModel? = null) =
        StoreModel(id, "Store $id", ContactInfoModel("+45 1234", "s@x"), location, chainId, null, null, null, null, null, alternateIds)

    @Test
    fun storesOfUnknownChainsAreDroppedAndTheRestKeepTheirChain() {
        // s2 names chain "nope", which is absent from chains, so only s1 and s3 remain, still in
        // input order.
        val stores = listOf(store("s1", "c1"), store("s2", "nope"), store("s3", "c2")).toStores(chains)
        assertEquals(listOf("s1", "s3"), stores.map { it.id })
        assertEquals(listOf("Alpha", "Beta"), stores.map { it.chain.name })
        // Missing status and type read as an active public store; contact info is carried over.
        assertEquals(Status.ACTIVE, stores[0].status)
        assertEquals(Type.PUBLIC, stores[0].type)
        assertEquals("+45 1234", stores[0].contactInfo?.phoneNumber)
        // Rank is carried over from ChainModel's last argument, 2 for c1.
        assertEquals(2, chains.first { it.id == "c1" }.rank)
    }

    @Test
    fun kardexIdComesFromTheFirstAlternateIdOnly() {
        val mapped = listOf(
            store("a", "c1", listOf("42", "x")),
            store("b", "c1", listOf("x", "42")),
            store("c", "c1", null),
        ).toStores(chains)
        // a's first alternate id "42" parses to 42; b has "42" only in second place and c has no
        // alternate ids, so both get -1.
        assertEquals(listOf(42L, -1L, -1L), mapped.map { it.kardexId })
    }

    @Test
    fun addressTextsAndCoordinatesAreBuiltFromTheLocation() {
        val location = LocationModel("DK", "Aarhus", "Main", "5", "8000", CoordinatesModel(56.15, 10.2))
        val mapped = listOf(store("s", "c1", location = location), store("t", "c2")).toStores(chains)
        // The long form puts street and number on one line and postal code and city on the next;
        // the short form joins street, number and city with a comma.
        assertEquals("Main 5\n8000 Aarhus", mapped[0].location?.addressLong)
        assertEquals("Main 5, Aarhus", mapped[0].location?.addressShort)
        assertEquals(Coordinates(56.15, 10.2), mapped[0].location?.coordinates)
        // t was given no location, so its mapped location is null rather than a location with
        // empty texts.
        assertNull(mapped[1].location)
    }
}
