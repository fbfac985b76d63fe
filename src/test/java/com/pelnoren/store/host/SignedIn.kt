package com.pelnoren.store.host

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthTokenExtended
import app.auth.EncryptedTokenStore
import app.auth2.AuthToken
import androidx.fragment.app.FragmentActivity
import backend.SignInHandler
import backend.StandInServer
import com.ixtafen.auth.presentation.AuthFragment
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.login.CalgaryLoginWebFragment
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A member signed in the way the app signs in: from the launcher's splash, Login, the web login's
 * callback, the sign-in page, whose callback the stand-in sign-in service answers for [user]. Returns the
 * intent the splash then starts the dashboard with. The server must serve "idp" and the app point at it.
 */
object SignedIn {

    /** Signed in during an earlier run: the token store holds the member's tokens, granted these [scopes]. */
    fun keptTokens(context: Context, vararg scopes: String) {
        // Kept from an earlier session: issued a minute before this start (a token the app asks for now is newer).
        EncryptedTokenStore(context, Json { ignoreUnknownKeys = true }).save(
            AuthTokenExtended(
                AuthToken(accessToken = "member-token", idToken = "id-member", expiresIn = 3600),
                emptySet(),
                setOf("openid", "offline_access", *scopes),
                AuthTokenExtended.currentTimeSeconds() - 60,
            )
        )
    }
    fun dashboardIntent(server: StandInServer, user: String, onPage: (AuthFragment) -> Unit = {}): Intent {
        ShadowChoreographer.setPaused(true)
        onWifi(RuntimeEnvironment.getApplication())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { screen()?.view != null && click(screen()!!.requireView(), "Login") }
        await { screen() is CalgaryLoginWebFragment }
        // The web login page redirects to its callback, which the screen follows.
        (screen() as CalgaryLoginWebFragment).viewModel.let { it.shouldOverrideNavigation(it.callbackUrl) }
        signInPage(user, onPage)
        await { app.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup()
        await { app.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        ShadowChoreographer.setPaused(false)
        return app.nextStartedActivity
    }

    /**
     * The sign-in page the app opens when a service asks for a token the stored one does not cover (on a
     * device the sign-in service's session lets it through): it is answered for [user], after [onPage] saw it.
     */
    fun signInPage(user: String, onPage: (AuthFragment) -> Unit = {}) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await { app.peekNextStartedActivity()?.component?.className == RequestNewTokenActivity::class.java.name }
        val signIn = Robolectric.buildActivity(RequestNewTokenActivity::class.java, app.nextStartedActivity).setup().get() as FragmentActivity
        val page = { signIn.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        await { page() is AuthFragment }
        val auth = page() as AuthFragment
        onPage(auth)
        auth.viewModel.shouldOverrideNavigation(SignInHandler.signIn(auth.viewModel.authConfig.url, user))
    }

    /** The device is on Wi-Fi with internet access (Robolectric's network has no capabilities). */
    fun onWifi(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun click(view: View, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)?.performClick() ?: false
    }

    /** Runs the main looper and lets background work (server calls) answer until [condition] holds. */
    fun await(condition: () -> Boolean) {
        // about 30 s: a loaded machine answers the stand-in server slowly
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
