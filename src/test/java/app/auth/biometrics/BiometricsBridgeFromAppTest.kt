package app.auth.biometrics

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.start.StartSettings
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
import timber.log.Timber

/**
 * From the app's start: the sign-in page the splash's Login opens carries the biometrics bridge
 * ("idpApp") built by the auth graph; the page asking for the biometric key on a device with none saved gets no
 * key (the bridge reports the key is not saved), and the sign-in then completes through the after-login biometrics step (biometrics off: no prompt).
 */
@RunWith(RobolectricTestRunner::class)
class BiometricsBridgeFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theSignInPageGetsTheBiometricsBridgeAndNoKeyWhenNoneIsSaved() {
        val intent = SignedIn.dashboardIntent(server, "anna") { page ->
            val web = webView(page.requireView())!!
            val bridge = shadowOf(web).getJavascriptInterface("idpApp")
            assertTrue("$bridge", bridge is BiometricsJsInterface)
            val logged = mutableListOf<String>()
            val log = object : Timber.Tree() {
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    logged += "$message: ${t?.message}"
                }
            }
            Timber.plant(log)
            (bridge as BiometricsJsInterface).initiateBiometricFlow()
            SignedIn.await { logged.any { it.startsWith("Failed to initiateBiometricFlow") } }
            Timber.uproot(log)
            assertTrue(logged.toString(), logged.last().endsWith("key is not saved"))
            assertFalse("${shadowOf(web).lastLoadedUrl}", "${shadowOf(web).lastLoadedUrl}".contains("receiveBiometricKey"))
        }
        assertEquals(DashboardActivity::class.java.name, intent.component?.className)
    }
}
