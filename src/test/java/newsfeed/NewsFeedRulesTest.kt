/*
 * Decodes one fixed six-entry JSON feed, maps each known entry to its domain item and then passes
 * the mapped list through GetNewsFeedUseCase, which takes an in-memory store repository and a news
 * feed source that hands back a preset result. Every test starts from decode(), so the assertions
 * can index by the feed's order: 0 Text, 1 and 2 StoreNews, 3 Purchase, 4 PartnerBenefit and 5 the
 * unknown Quiz. The repository resolves only the id "s1" and returns an error Single for any other
 * id. That error is how the use case's handling of a failed store lookup is tested.
 */
package newsfeed

import app.config.JsonFactory
import app.newsfeed.DiscountCode
import app.newsfeed.NewsFeedItem
import app.newsfeed.NewsFeedPartnerBenefit
import app.newsfeed.NewsFeedPurchase
import app.newsfeed.NewsFeedStoreNews
import app.newsfeed.NewsFeedText
import app.newsfeed.mapper.mapItem
import app.newsfeed3.NewsFeedSource
import app.result.Result
import app.stores.GetStoreByIdUseCase
import app.stores.Store
import app.stores.StoresRepository
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.newsfeed.domain.models.DiscountCodeType
import com.ixtafen.stores.domain.Chain
import com.ixtafen.stores.domain.Status
import com.ixtafen.stores.domain.Type
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import newsfeed.domain.usecases.GetNewsFeedUseCase
import newsfeed.models.NewsFeedResponseModel
import newsfeed.models.NewsFeedUnknownModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The news feed as the v2/active answer is read: item types by feedType, the mapping rules, store lookups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsFeedRulesTest {

    /**
     * Decoding uses the Json that JsonFactory creates with its own serializers module, so the
     * decoded types come from the app's setup and not from a plain Json.
     */
    private val json = JsonFactory().run { createJson(setOf(createSerializersModule())) }

    /**
     * n1 and p1 point at store "s1", and n2 points at "gone", which the repository does not know.
     * b1's discount code is lower case. q1 has an unrecognised feedType and no details.
     */
    private val feed = """
        {"feed":[
          {"id":"t1","feedType":"Text","publishDate":"2026-12-01T10:00:00Z","title":"Tip","order":1,
           "details":{"topMessage":"Hello","buttonText":"Open","externalUrl":"https://example.test/t","useWebWrapper":true}},
          {"id":"n1","feedType":"StoreNews","publishDate":"2026-12-02T10:00:00Z","title":"News","order":2,
           "details":{"storeId":"s1","labelText":"New","offerStartDate":null,"offerEndDate":null}},
          {"id":"n2","feedType":"StoreNews","publishDate":"2026-12-02T11:00:00Z","title":"Other news","order":3,
           "details":{"storeId":"gone","labelText":"New","offerStartDate":null,"offerEndDate":null}},
          {"id":"p1","feedType":"Purchase","publishDate":"2026-12-03T10:00:00Z","title":"Receipt","order":4,
           "details":{"buttonText":"See receipt","storeId":"s1","receiptId":"r1"}},
          {"id":"b1","feedType":"PartnerBenefit","publishDate":"2026-12-04T10:00:00Z","title":"Benefit","order":5,
           "externalId":null,"analyticsId":null,
           "details":{"subTitle":"10%","category":null,"imageUrl":"i","detailsImageUrl":"d","logoUrl":"l",
             "detailsContent":"c","discountCode":{"code":"ab12","type":"QR_CODE"},"terms":"t","buttonText":null,
             "externalUrl":null}},
          {"id":"q1","feedType":"Quiz","publishDate":"2026-12-05T10:00:00Z","title":"Unknown","order":6}
        ]}
    """.trimIndent()

    private fun decode(): NewsFeedResponseModel = json.decodeFromString(NewsFeedResponseModel.serializer(), feed)

    @Test
    fun itemsAreReadByTypeAndMappedByTheirRules() {
        val models = decode().feed
        // Six entries come back, so a feedType the decoder doesn't know still decodes, as
        // NewsFeedUnknownModel, instead of failing the whole feed.
        assertEquals(6, models.size)
        assertTrue(models.last() is NewsFeedUnknownModel)

        // Unknown models are dropped before mapping because mapItem throws for them (see the next
        // test). The five items left keep the feed's indexes 0 to 4.
        val items = models.filterNot { it is NewsFeedUnknownModel }.map { it.mapItem() }
        val text = items[0] as NewsFeedText
        assertEquals("Hello", text.topMessage)
        // shown in the app's web wrapper, so not opened externally
        assertFalse(text.openExternal)
        // StoreNews maps to openExternal true, while the Text entry with useWebWrapper true maps
        // to false.
        assertTrue((items[1] as NewsFeedStoreNews).openExternal)
        // p1 has storeId "s1" but no store after mapping alone, because stores are attached by the
        // use case, as the test at the store lookups shows.
        assertNull((items[3] as NewsFeedPurchase).store)
        // The mapper turns "ab12" into "AB12" and the type string QR_CODE into the enum value.
        assertEquals(DiscountCode("AB12", DiscountCodeType.QR_CODE), (items[4] as NewsFeedPartnerBenefit).discountCode)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownItemIsNotMapped() {
        // The last entry is the Quiz. Mapping it throws the IllegalArgumentException the
        // annotation expects.
        decode().feed.last().mapItem()
    }

    /**
     * This is the only store the repository can return. Its id "s1" matches n1 and p1.
     */
    private val store = Store("s1", 1L, "Store one", null, null, false, emptyList(), Chain("c1", "Chain", rank = 1), Status.ACTIVE, Type.PUBLIC)

    private val stores = object : StoresRepository {
        // Only "s1" succeeds. Any other id, such as n2's "gone", gives an error Single with
        // DataNotFoundException.
        override fun getStoreById(storeId: String): Single<Store> =
            if (storeId == store.id) Single.just(store) else Single.error(DataNotFoundException(storeId))

        // These three members throw if called, so the use case paths tested here must need only
        // getStoreById.
        override fun getAllChains(): Single<List<Chain>> = throw UnsupportedOperationException()
        override fun getChainById(chainId: String): Single<Chain> = throw UnsupportedOperationException()
        override fun getStoresNearby(coordinates: app.stores.Coordinates, radius: Int, chainIds: List<String>): Single<List<Store>> = throw UnsupportedOperationException()
    }

    /**
     * The source ignores every argument and always returns the given result, so each test controls
     * exactly what the use case receives.
     */
    private fun useCase(result: Result<List<NewsFeedItem>>) = GetNewsFeedUseCase(GetStoreByIdUseCase(stores), object : NewsFeedSource {
        override suspend fun getNewsFeed(chainId: String?, storeId: String?, feedTypes: List<String>?, isForced: Boolean) = result
    })

    @Test
    fun storesAreAttachedAndAFailedLookupKeepsTheItem() = runBlocking {
        val items = decode().feed.filterNot { it is NewsFeedUnknownModel }.map { it.mapItem() }
        // Invoking the use case with isForced true has no effect on the result, because the source
        // ignores that flag.
        val result = useCase(Result.success(items))(isForced = true)

        val withStores = result.getOrNull()!!
        // The count is unchanged, so n2's failed lookup keeps its item instead of dropping it.
        assertEquals(items.size, withStores.size)
        assertEquals(store, (withStores[1] as NewsFeedStoreNews).store)
        // Index 2 is n2. Its "gone" lookup failed, so the item stays without a store.
        assertNull((withStores[2] as NewsFeedStoreNews).store)
        // Index 3 is p1, which gains the store here even though mapping alone left its store null.
        assertEquals(store, (withStores[3] as NewsFeedPurchase).store)
    }

    @Test
    fun aFailedFeedIsPassedOn() = runBlocking {
        val error = NetworkException("offline")
        val result = useCase(Result.failure(error))(isForced = false)
        // assertSame requires the very same exception instance, so the use case passes the
        // source's failure on without wrapping it.
        assertSame(error, result.exceptionOrNull())
    }
}
