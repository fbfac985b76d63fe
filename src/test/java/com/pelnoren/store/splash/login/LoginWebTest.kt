/*
 * Checks that the splash's Login button opens the web login screen and that its view model builds
 * the page URL and the callback URL from the server's base URL under the "idp" key. Each test gets
 * a fresh StandInServer, registered for "idp" in the app configuration and set as the app's API
 * base before any activity starts. The server is stopped after each test.
 */
package com.pelnoren.store.splash.login

import com.pelnoren.store.host.SignedIn
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.splash.SplashActivity
import com.pelnoren.store.splash.SplashFragment
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash's Login opens the web login page the app configuration names ("idp"). */
@RunWith(RobolectricTestRunner::class)
class LoginWebTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp")
        // pointAt writes the server's base URL into the app's settings and calls
        // FreshProcess.restart, so it must come before the splash is built.
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun loginOpensTheWebLoginPageOfTheIdentityProvider() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = { splash.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull() }
        // Waits rather than asserting at once, since the splash screen may appear only after the
        // looper and server calls have run.
        await { screen() is SplashFragment }
        click(screen()!!.requireView(), "Login")

        await { screen() is CalgaryLoginWebFragment }
        val loginWeb = screen() as CalgaryLoginWebFragment
        // Both URLs are the base URL with text appended: the page ends in idp/ and the callback in
        // idp/callback.
        assertEquals(server.baseUrl() + "idp/", loginWeb.viewModel.enrichedUrl)
        assertEquals(server.baseUrl() + "idp/callback", loginWeb.viewModel.callbackUrl)
    }

    private fun click(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A missing label fails here with a NullPointerException from !!, and a click with no
        // listener fails the assertion.
        assertTrue(find(view)!!.performClick())
    }

    /** Runs the main looper and lets background work (server calls) answer until [condition] holds. */
    private fun await(condition: () -> Boolean) = SignedIn.await(condition)
}
