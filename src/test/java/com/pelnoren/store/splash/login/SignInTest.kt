package com.pelnoren.store.splash.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.AppConfigHandler
import backend.SignInHandler
import backend.StandInServer
import com.ixtafen.auth.presentation.AuthFragment
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 1.4: signing in from the splash: Login opens the web login, its callback brings the sign-in page
 * (RequestNewTokenActivity), the page's callback is exchanged for tokens at the sign-in service, and the app
 * goes on to the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // The splash's progress dots animate without end: frames run as the clock moves, not at every idle.
        ShadowChoreographer.setPaused(true)
        onWifi(RuntimeEnvironment.getApplication())
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signingInExchangesTheCallbackForTokensAndOpensTheDashboard() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { screen() is SplashFragment }
        click(screen()!!.requireView(), "Login")
        await { screen() is CalgaryLoginWebFragment }
        val loginWeb = screen() as CalgaryLoginWebFragment
        assertTrue(loginWeb.viewModel.shouldOverrideNavigation(loginWeb.viewModel.callbackUrl))

        // The splash runs the login: the sign-in page opens in its own activity.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: android.content.Intent? = null
        await { started = app.nextStartedActivity; started?.component?.className == RequestNewTokenActivity::class.java.name }
        val signIn = Robolectric.buildActivity(RequestNewTokenActivity::class.java, started).setup().get() as FragmentActivity
        val page = { signIn.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { page() is AuthFragment }
        val auth = page() as AuthFragment
        val authUrl = auth.viewModel.authConfig.url
        assertTrue(authUrl, authUrl.startsWith(server.baseUrl() + "oidc/authorize?"))

        // The user signs in on the page; the page redirects to the app's callback with a code.
        val callback = SignInHandler.signIn(authUrl, "anna")
        assertTrue(auth.viewModel.shouldOverrideNavigation(callback))

        // Signed in, the app starts again at the splash, which goes on to the dashboard.
        await { app.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup()
        await { app.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
    }

    /** The device is on Wi-Fi with internet access (Robolectric's network has no capabilities). */
    private fun onWifi(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun click(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        assertTrue(find(view)!!.performClick())
    }

    /** Runs the main looper and lets background work (server calls) answer until [condition] holds. */
    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
