package app.coupons

import com.pelnoren.store.host.StandInServices
import app.campaign.CampaignContentMapper
import app.config.JsonFactory
import app.coupons.mock.CouponsException
import app.coupons.list.ExceptionErrorState
import app.coupons.mock.CouponsWebService
import app.coupons2.isActivated
import app.result.getOrThrow
import app.network.logging.LoggingInterceptorFactory
import backend.AppConfigHandler
import backend.CouponsHandler
import backend.StandInServer
import com.pelnoren.store.R
import com.ixtafen.core.ws.MockDataFeature
import core.result.loading.getResultValue
import coroutines.DefaultDispatcherProvider
import coupons.data.DiscountRuleParser
import app.config2.FeatureConfigurator
import featureflags.FeatureManagerImpl
import featureflags.FeaturePreferences
import featureflags.MockFeaturePreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * At the coupons API: the member's coupons listed by campaign type, one coupon activated (and
 * the list showing it so), and the error the API gives past the activation limit, through the app's coupons
 * web service (V2 API under "couponsV2") and its repository (cached in a DataHolder).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponsApiJobsTest {

    /**
     * Replaced in every start() and stopped in stop(), so no coupon or activation carries over
     * from one test to the next.
     */
    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()
    private val jsonFactory = JsonFactory()
    /**
     * One Json instance serves both the feature preferences and the campaign content parser, so
     * both read the same serializers module.
     */
    private val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))
    private val parser = CampaignContentMapper(json)

    @Before
    fun start() {
        server = StandInServer.start()
        // Must run before any repository is built, since repository() reads its remote config from
        // this same server.
        AppConfigHandler.services(server, "couponsV2")
        CouponsHandler.of(server).apply {
            // Seeded order matters: the listing asserts c-1 before c-2. Only c-3 is of type
            // "game", so a "game" listing yields exactly one coupon.
            addCoupon(coupon("c-1", "camp-1", "appCoupon", "Coffee"))
            addCoupon(coupon("c-2", "camp-2", "appCoupon", "Bread"))
            addCoupon(coupon("c-3", "camp-3", "game", "Free cake"))
            // With a limit of 1, a first appCoupon activation succeeds and a second is refused.
            // For example, activating c-1 and then c-2 fails on c-2.
            setActivationLimit("appCoupon", 1)
        }
    }

    @After
    fun stop() = server.stop()

    /**
     * Only id, campaign, type and title vary. activationTime is null in every coupon, so each
     * starts not activated, which the first test asserts before any activation.
     */
    private fun coupon(id: String, campaign: String, type: String, title: String) = """
        {"couponId":"$id","campaignId":"$campaign","campaignType":"$type",
         "validFrom":"2026-12-01T00:00:00Z","validTo":"2027-01-31T00:00:00Z","activationTime":null,
         "dateToPickUp":null,"prices":null,"discount":null,"storeIds":null,"chainIds":["chain-1"],
         "isRedeemed":false,"redeemedCount":0,"redemptionLimit":1,
         "campaignContent":{"title":"$title","description":"$title for members","imageUrl":"https://img/$id"}}
    """.trimIndent()

    private fun repository(): CouponsRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val services = StandInServices(server)
        val config = services.remoteConfig
        val features = FeatureManagerImpl(dispatchers, setOf(MockDataFeature), listOf(FeatureConfigurator())) {
            MockFeaturePreferences(FeaturePreferences(setOf(MockDataFeature), context, json))
        }
        // The bearer value here is the member's token for every request this repository makes.
        val client = services.authClient("Bearer member")
        val webService = CouponsWebService(client, context, features, json, LoggingInterceptorFactory(), config)
        // The same web service is passed twice: once inside CouponsRepository and once directly to
        // the repository implementation.
        return CouponsRepositoryImpl(dispatchers, CouponsRepository(webService), DiscountRuleParser(json), webService)
    }

    private fun CouponsRepositoryImpl.list(vararg types: String) = runBlocking {
        // Every listing passes isForced = true. mapNotNull drops emissions for which
        // getResultValue gives null, and first() suspends until one carries a value.
        listByTypes(types.toList(), parser, isForced = true).mapNotNull { it.getResultValue() }.first()
    }

    @Test
    fun couponsAreListedByTypeAndOneIsActivated() = runBlocking {
        val coupons = repository()
        val appCoupons = coupons.list("appCoupon")
        assertEquals(listOf("c-1", "c-2"), appCoupons.map { it.couponId })
        assertEquals(listOf("Coffee", "Bread"), appCoupons.map { it.campaignContent.title })
        assertFalse(appCoupons.any { it.isActivated() })
        assertEquals(listOf("c-3"), coupons.list("game").map { it.couponId })

        // loadCoupon is the step that activates c-2 here. The result must be a success whose
        // coupon reports activated.
        val activated = coupons.loadCoupon("c-2", parser)
        assertTrue(activated.isSuccess)
        assertTrue(activated.getOrThrow().isActivated())
        // This forced listing must show c-2 as the only activated coupon, so c-1 stays untouched
        // by c-2's activation.
        assertEquals(listOf("c-2"), coupons.list("appCoupon").filter { it.isActivated() }.map { it.couponId })
    }

    @Test
    fun activationPastTheLimitIsRefusedWithTheApiError() = runBlocking {
        val coupons = repository()
        // This first activation uses up the single appCoupon slot set in start().
        assertTrue(coupons.loadCoupon("c-1", parser).isSuccess)
        val refused = coupons.loadCoupon("c-2", parser)
        assertTrue(refused.isFailure)
        // The cast turns any failure that is not a CouponsException into a ClassCastException
        // rather than an assertion failure.
        assertEquals("ActivationLimitReached", (refused.exceptionOrNull() as CouponsException).name)
        // The refused activation leaves c-2 inactive, so only c-1 shows as activated.
        assertEquals(listOf("c-1"), coupons.list("appCoupon").filter { it.isActivated() }.map { it.couponId })
    }

    @Test
    fun aRefusedActivationShowsTheCouponErrorTexts() = runBlocking {
        val coupons = repository()
        coupons.loadCoupon("c-1", parser)
        // The !! throws if the second activation did not fail, since only a failure carries an
        // exception here.
        val state = ExceptionErrorState(coupons.loadCoupon("c-2", parser).exceptionOrNull()!!)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.coupons_error_title), state.title.resolve(context).toString())
        assertEquals(context.getString(R.string.coupons_error_body), state.body.resolve(context).toString())
    }
}
