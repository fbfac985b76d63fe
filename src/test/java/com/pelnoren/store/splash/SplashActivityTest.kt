/*
 * Checks that SplashActivity is the app's launcher and that, started from the launcher intent, it
 * shows the splash screen with Login and Continue without login for a logged-out user. The test
 * finds the launcher through the package manager and builds the activity with that same intent. It
 * then runs the main looper so the navigation host adds its first screen, and collects that
 * screen's visible texts.
 */
package com.pelnoren.store.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's launcher, SplashActivity, opens its root graph on the splash screen with its Login button. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsTheSplashScreenWithLoginForALoggedOutUser() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)

        val activity = Robolectric.buildActivity(SplashActivity::class.java, Intent(launch).setClassName(app, launcher))
            .setup().get() as FragmentActivity
        // Idling the main looper lets the navigation host commit its start destination before its
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Each single() requires exactly one fragment at its level: the navigation host, then its
        // current screen.
        val navHost = activity.supportFragmentManager.fragments.single()
        val screen = navHost.childFragmentManager.fragments.single()
        assertTrue(screen is SplashFragment)
        val shown = texts(screen.requireView())
        // The list of texts is the failure message, so a failed check shows what was on screen.
        assertTrue(shown.toString(), "Login" in shown)
        // Outside production a logged-out user may also go on without login.
        assertTrue(shown.toString(), "Continue without login" in shown)
    }

    /**
     * isShown is checked before recursing, so a hidden layout holding "Login" adds nothing,
     * however visible its children claim to be.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
