package com.pelnoren.store.splash.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.di4.AppSubcomponent
import auth.AuthComponent
import backend.AppConfigHandler
import backend.SignInHandler
import backend.StandInServer
import com.ixtafen.auth.presentation.AuthFragment
import com.ixtafen.auth.presentation.RequestNewTokenActivity
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.host.SignedIn.click
import com.pelnoren.store.host.SignedIn.onWifi
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Signing in from the splash: Login opens the web login, its callback brings the sign-in page
 * (RequestNewTokenActivity), the page's callback is exchanged for tokens at the sign-in service, and the app
 * goes on to the dashboard; a refused sign-in (empty user name) leaves the user signed out at the splash.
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
        val (_, auth) = openSignInPage()

        // The user signs in on the page; the page redirects to the app's callback with a code.
        assertTrue(auth.viewModel.shouldOverrideNavigation(SignInHandler.signIn(auth.viewModel.authConfig.url, "anna")))

        // Signed in, the app starts again at the splash, which goes on to the dashboard; the signed-in scope
        // (the app's subcomponent) now serves the sign-in components.
        await { app.peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertTrue(AuthComponent.getComponent() is AppSubcomponent)
        Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup()
        await { app.peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
    }

    @Test
    fun anEmptyUserNameEndsTheSignInWithoutTokensAndKeepsTheSplash() {
        val (splash, auth) = openSignInPage()

        // The sign-in page refuses an empty user name: it redirects with access_denied.
        val callback = SignInHandler.signIn(auth.viewModel.authConfig.url, "")
        assertTrue(callback, callback.contains("error=access_denied"))
        assertTrue(auth.viewModel.shouldOverrideNavigation(callback))

        // The sign-in page closes, nothing else opens and the splash offers Login again.
        await { auth.requireActivity().isFinishing }
        await { screen(splash) is SplashFragment && !(screen(splash) as SplashFragment).viewModel.isInProgress }
        assertNull(app.nextStartedActivity)
        assertTrue((screen(splash) as SplashFragment).viewModel.isNotAuthenticated())
        assertTrue(click(screen(splash)!!.requireView(), "Login"))
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull()

    /** From the splash: Login, the web login's callback, then the sign-in page the splash's login opens. */
    private fun openSignInPage(): Pair<FragmentActivity, AuthFragment> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        await { screen(splash) is SplashFragment }
        assertTrue(click(screen(splash)!!.requireView(), "Login"))
        await { screen(splash) is CalgaryLoginWebFragment }
        val loginWeb = screen(splash) as CalgaryLoginWebFragment
        assertTrue(loginWeb.viewModel.shouldOverrideNavigation(loginWeb.viewModel.callbackUrl))

        // The splash runs the login: the sign-in page opens in its own activity, at the sign-in service.
        var started: Intent? = null
        await { started = app.nextStartedActivity; started?.component?.className == RequestNewTokenActivity::class.java.name }
        val signIn = Robolectric.buildActivity(RequestNewTokenActivity::class.java, started).setup().get() as FragmentActivity
        await { screen(signIn) is AuthFragment }
        val auth = screen(signIn) as AuthFragment
        assertTrue(auth.viewModel.authConfig.url, auth.viewModel.authConfig.url.startsWith(server.baseUrl() + "oidc/authorize?"))
        return splash to auth
    }
}
