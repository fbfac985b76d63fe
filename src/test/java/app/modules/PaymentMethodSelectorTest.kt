/*
 * Runs PaymentMethodSelector and DefaultMobilePayGateway under Robolectric against a local
 * StandInServer whose PaymentHandler holds one open session, p1. Each test seeds that session
 * through the handler, fetches the offered methods over HTTP and decodes them with the app's
 * JsonFactory, then asks the selector which id to select or whether a method is usable. The
 * selector and the gateway that selector() returns are built over the same PaymentPreferences
 * instance. The other inputs the usability checks see are the mutable feature flag and the shadow
 * package manager.
 */
package app.modules

import android.app.Activity
import app.config.JsonFactory
import app.core.PackageChecker
import app.di3.PaymentPreferences
import backend.PaymentHandler
import backend.StandInServer
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.payment.data.PaymentMethod
import com.ixtafen.payment.data.utils.MobilePayStatus
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.builtins.ListSerializer
import mobilepay.DefaultMobilePayGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import app.di2.AppProcess
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import java.net.HttpURLConnection
import java.net.URL

/**
 * Choosing the payment option: the methods a payment session offers, as the payment API sends them,
 * and the selector's rules on them: the member's last choice is kept while the session still offers it,
 * MobilePay counts only with the app installed and allowed, balance methods only with money on them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentMethodSelectorTest {

    /**
     * A new server is started before each test and stopped after it; every URL the tests open is
     * built from its baseUrl().
     */
    private lateinit var server: StandInServer
    private lateinit var payments: PaymentHandler
    /**
     * Resolved on first use, so AppProcess.reset() runs before the first getApplication call of
     * each test instance.
     */
    private val app by lazy {
        AppProcess.reset()
        RuntimeEnvironment.getApplication()
    }
    /**
     * features reads this var on every getStatus call, so setting it mid-test changes what the
     * next call returns.
     */
    private var mobilePayFlag = Feature.Status.AVAILABLE

    /**
     * Gives the same status for every feature, no metadata, and reports ready at once through a
     * one-element flow.
     */
    private val features = object : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?>? = null
        override fun getStatus(feature: Feature) = mobilePayFlag
        override fun isReady(timeout: kotlin.time.Duration) = flowOf(true)
    }

    @Before
    fun startServer() {
        server = StandInServer.start()
        payments = PaymentHandler.of(server)
        // methods() asks for the methods of this session id, so the two ids must match.
        payments.openSession("p1", "DKK", 120.0)
    }

    @After
    fun stop() {
        server.stop()
        // AppProcess is reset after each test as well as before app is first used.
        AppProcess.reset()
    }

    private fun methods(): List<PaymentMethod> {
        // Each call makes a new GET request, so the list reflects the session as it is now, after
        // any card was added or deleted.
        val connection = URL(server.baseUrl() + "payment/v1/payments/p1/methods").openConnection() as HttpURLConnection
        val body = connection.inputStream.bufferedReader().readText()
        // A body that does not decode as a list of PaymentMethod throws and fails the test.
        return JsonFactory().createJson(emptySet()).decodeFromString(ListSerializer(PaymentMethod.serializer()), body)
    }

    private fun installMobilePay() {
        val info = PackageInfo().apply {
            packageName = "dk.danskebank.mobilepay"
            applicationInfo = ApplicationInfo().apply { packageName = "dk.danskebank.mobilepay" }
        }
        // The usability test relies on the package being absent until this call puts it into the
        // shadow package manager that PackageChecker(app) uses.
        shadowOf(app.packageManager).installPackage(info)
    }

    /**
     * Each call builds a fresh selector and gateway, and returns the gateway as well so tests can
     * toggle it or map result codes.
     */
    private fun selector(): Pair<PaymentMethodSelector, DefaultMobilePayGateway> {
        val preferences = PaymentPreferences(app)
        val gateway = DefaultMobilePayGateway(features, preferences, PackageChecker(app))
        return PaymentMethodSelector(gateway, preferences) to gateway
    }

    @Test
    fun lastChoiceIsKeptWhileOfferedOtherwiseTheFirstMethod() {
        // The cards come back as card-1 and card-2 in the order they are added, ahead of
        // mobilepay.
        payments.addCard("**** 4242", "Visa", false)
        payments.addCard("**** 1881", "MasterCard", false)
        val (selector, _) = selector()

        val offered = methods().map { it.id }
        assertEquals(listOf("card-1", "card-2", "mobilepay"), offered)
        // Nothing has been chosen yet, so the first offered id, card-1, is selected.
        assertEquals("card-1", selector.resolveSelectedMethodId(offered))

        // card-2 is still offered, so the stored choice wins over the first entry.
        selector.setSelectedMethodId("card-2")
        assertEquals("card-2", selector.resolveSelectedMethodId(methods().map { it.id }))

        // The cards are removed in payment settings: the remembered card is no longer offered.
        val delete = URL(server.baseUrl() + "cardPayment/v1/card").openConnection() as HttpURLConnection
        delete.requestMethod = "DELETE"
        // 204 confirms the server accepted the delete before the list is fetched again.
        assertEquals(204, delete.responseCode)
        // With both cards gone only mobilepay is offered, so the remembered card-2 falls back to
        // it.
        assertEquals("mobilepay", selector.resolveSelectedMethodId(methods().map { it.id }))
    }

    @Test
    fun mobilePayAndBalanceMethodsAreUsableOnlyWhenTheyCanPay() {
        // The 25.0 set here comes back below as 25f on the BONUS method.
        payments.setBonusBalance(25.0)
        val (selector, gateway) = selector()
        // single() fails the test if the session offers no method of this type or more than one.
        val mobilePay = methods().single { it.type == PaymentMethod.Type.MOBILE_PAY }
        val bonus = methods().single { it.type == PaymentMethod.Type.BONUS }

        assertFalse("MobilePay app not installed", selector.isMethodUsable(mobilePay))
        installMobilePay()
        assertTrue(selector.isMethodUsable(mobilePay))
        // The app is installed now, so the member's switch alone makes the method unusable.
        gateway.setEnabled(false)
        assertFalse("member turned MobilePay off", selector.isMethodUsable(mobilePay))
        gateway.setEnabled(true)
        // The switch is back on, so this time the feature flag alone turns the method off.
        mobilePayFlag = Feature.Status.DISABLED
        assertFalse("feature off", selector.isMethodUsable(mobilePay))

        // availableBalance.value is a Float, hence 25f against the 25.0 set above.
        assertEquals(25f, bonus.availableBalance.value)
        assertTrue(selector.isMethodUsable(bonus))
        // The same balance with type UNDEFINED is not usable, so the balance alone does not
        // decide.
        assertFalse(selector.isMethodUsable(bonus.copy(type = PaymentMethod.Type.UNDEFINED)))
    }

    @Test
    fun mobilePayAppResultMapsToPaymentOutcome() {
        val (_, gateway) = selector()
        assertEquals(MobilePayStatus.Success, gateway.mapResultStatus(Activity.RESULT_OK))
        assertEquals(MobilePayStatus.Canceled, gateway.mapResultStatus(Activity.RESULT_CANCELED))
        // A result code that is neither RESULT_OK nor RESULT_CANCELED, here 42, maps to Failed.
        assertEquals(MobilePayStatus.Failed, gateway.mapResultStatus(42))
    }
}
