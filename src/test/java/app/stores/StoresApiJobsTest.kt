/*
 * Runs the store and chain use cases against a StandInServer that start seeds with two chains and
 * three stores. Their JSON is read through StoresWebService and ChainsWebService, built on one
 * authorized client. Each test gets a fresh StoresRepositoryImpl from repository(), whose
 * ChainsDataSource keeps chains in the in-memory ChainTable and sync times in SyncTimes, so only
 * the server is shared within a test. start must run before repository(), because the services
 * take their remote config from StandInServices over that running server. stop shuts the server
 * down after each test.
 */
package app.stores

import com.pelnoren.store.host.StandInServices
import app.chains.ChainsWebService
import app.chains.StoresWebService
import app.chains.data.ChainDao
import com.ixtafen.stores.data.dao.ChainEntity
import app.config.JsonFactory
import app.config2.FeatureConfigurator
import app.dataholder.SyncTimeStore
import app.di.usecases.ChainsDataSource
import app.di.usecases.StoresRepositoryImpl
import app.network.logging.LoggingInterceptorFactory
import backend.AppConfigHandler
import backend.StandInServer
import backend.StoresHandler
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.stores.BasicChainsFeature
import coroutines.DefaultDispatcherProvider
import featureflags.FeatureManagerImpl
import featureflags.FeaturePreferences
import featureflags.MockFeaturePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * At the stores API: the nearby stores of the chosen chains (with their chains), the chains a
 * selection offers (by rank, unknown ids dropped), one store's details, and the error for an unknown store,
 * through the app's stores and chains web services (key "store") and its stores repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoresApiJobsTest {

    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()
    private val jsonFactory = JsonFactory()
    /**
     * The same Json instance serves both the web services and FeaturePreferences.
     */
    private val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "store")
        // Chains alpha and beta get display orders 2 and 1. s1 and s2 are about 1.4 km apart near
        // 55.68 N, 12.57 E, while s3, at 56.15 N, 10.20 E, is roughly 157 km from s1.
        StoresHandler.of(server)
            .putChain(chain("alpha", "Alpha", 2), false)
            .putChain(chain("beta", "Beta", 1), false)
            .putStore(store("s1", "Alpha Centre", "alpha", 55.6761, 12.5683))
            .putStore(store("s2", "Beta Harbour", "beta", 55.6800, 12.5900))
            .putStore(store("s3", "Alpha North", "alpha", 56.1500, 10.2000))
    }

    @After
    fun stop() = server.stop()

    /**
     * Lower displayOrder comes first: the selection test expects beta (1) before alpha (2).
     */
    private fun chain(id: String, name: String, order: Int) =
        """{"id":"$id","name":"$name","logoUrl":"https://logo/$id","color":"#336699","displayOrder":$order}"""

    /**
     * The store-by-id test expects location.addressLong to equal this top-level addressLong, not a
     * text built from street, postal code and city.
     */
    private fun store(id: String, name: String, chainId: String, lat: Double, lon: Double) = """
        {"id":"$id","name":"$name","chainId":"$chainId","addressLong":"$name street 1, Town",
         "contactInfo":{"phone":"+45 1234 5678","email":null},
         "location":{"country":"DK","city":"Town","street":"$name street","streetNumber":"1","postalCode":"1000",
                     "geoCoordinates":{"latitude":$lat,"longitude":$lon}}}
    """.trimIndent()

    /** The chains table the app's database keeps (Room's in the app). */
    private class ChainTable : ChainDao {
        // getAllChains hands out this live flow, so collectors see every change; insertAll appends
        // without removing duplicates, and deleteAll empties it.
        val rows = MutableStateFlow<List<ChainEntity>>(emptyList())
        override fun getAllChains(): Flow<List<ChainEntity>> = rows
        override suspend fun deleteAll() { rows.value = emptyList() }
        override suspend fun insertAll(chains: List<ChainEntity>) { rows.value = rows.value + chains }
    }

    /** The sync times the app keeps beside that table. */
    private class SyncTimes : SyncTimeStore {
        /**
         * getLastSyncTime yields 0 for a key that was never saved.
         */
        val times = mutableMapOf<String, Long>()
        override fun saveLastSyncTime(dataKey: String, lastSyncTime: Long) { times[dataKey] = lastSyncTime }
        override fun getLastSyncTime(dataKey: String): Long = times[dataKey] ?: 0
    }

    /**
     * Each call builds a new ChainTable and SyncTimes, so the chain data source starts with no
     * chains and sync time 0.
     */
    private fun repository(): StoresRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val services = StandInServices(server)
        val config = services.remoteConfig
        // MockDataFeature and BasicChainsFeature are the only features known to both the manager
        // and its preferences.
        val features = FeatureManagerImpl(dispatchers, setOf(MockDataFeature, BasicChainsFeature), listOf(FeatureConfigurator())) {
            MockFeaturePreferences(FeaturePreferences(setOf(MockDataFeature, BasicChainsFeature), context, json))
        }
        val client = services.authClient("Bearer member")
        val stores = StoresWebService(client, context, features, json, LoggingInterceptorFactory(), config)
        val chains = ChainsWebService(client, LoggingInterceptorFactory(), config)
        // The same StoresWebService instance goes to both the chain data source and the
        // repository.
        return StoresRepositoryImpl(dispatchers, ChainsDataSource(dispatchers, ChainTable(), features, SyncTimes(), stores, chains), stores)
    }

    @Test
    fun nearbyStoresOfTheChosenChainsComeWithTheirChains() {
        val repository = repository()
        val centre = Coordinates(55.6761, 12.5683)
        // A 5000 m radius around s1 reaches s2 (about 1.4 km away) but not s3 (about 157 km away).
        val near = GetNearbyStoresUseCase(repository).getNearbyStores(centre, 5000, listOf("alpha", "beta")).blockingGet()
        assertEquals(listOf("s1", "s2"), near.map { it.id })
        assertEquals(listOf("Alpha", "Beta"), near.map { it.chain.name })

        // 500 km takes in s3 too, while the alpha-only filter drops s2.
        val alphaOnly = GetNearbyStoresUseCase(repository).getNearbyStores(centre, 500_000, listOf("alpha")).blockingGet()
        assertEquals(listOf("s1", "s3"), alphaOnly.map { it.id })
    }

    @Test
    fun theChainSelectionOffersTheKnownChainsByRank() {
        // "gone" matches no chain and is dropped; the known two come back by display order, beta
        // (1) then alpha (2).
        val chains = GetChainsByIdsUseCase(repository()).getChainsByIds(listOf("alpha", "beta", "gone")).blockingGet()
        assertEquals(listOf("beta", "alpha"), chains.map { it.id })
    }

    @Test
    fun aStoreIsReadByIdAndAnUnknownOneIsAnError() {
        val repository = repository()
        val store = GetStoreByIdUseCase(repository).getStoreById("s2").blockingGet()
        assertEquals("Beta Harbour", store.name)
        assertEquals("+45 1234 5678", store.contactInfo?.phoneNumber)
        assertEquals("Beta Harbour street 1, Town", store.location?.addressLong)

        // test().await() blocks until the Single ends, so the error count is final when read.
        val unknown = GetStoreByIdUseCase(repository).getStoreById("s9").test().await()
        assertEquals(1, unknown.errorCount())
    }
}
