package com.ixtafen.core.arch

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.navigation2.AppLinkResolver
import app.navigation2.UriTransformer
import app.navigation5.MapUriProvider
import app.navigation5.NavDirectionsProvider
import app.navigation5.NavigationComponent
import app.screen.BaseActivityResultHost
import com.pelnoren.store.CalgaryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The links that are no app links: the link opener (NavigationHandler, what screens inject as
 * LinkOpener) opens a URL in a Custom Tab when asked, otherwise in the app that views it, and reports false
 * when no app can; a link opened while no screen is in front waits for the next screen and opens there.
 */
@RunWith(RobolectricTestRunner::class)
class LinkOpeningTest {

    class Screen : BaseActivityResultHost()

    private val app = RuntimeEnvironment.getApplication() as CalgaryApp
    private val opener = NavigationHandler(app.activityEngine, object : MapUriProvider {
        override fun geoUri(latitude: Double, longitude: Double): Uri = Uri.parse("geo:$latitude,$longitude")
    })
    private val page = "https://www.example.org/opening-hours"

    @Before
    fun component() {
        // The app's navigation component, as ComponentsManagerImpl sets it: no app-link resolvers here (their
        // routing is AppLinkResolverTest's), and a transformer that moves the legacy host to the current one.
        NavigationComponent.setComponent(object : NavigationComponent {
            override val plugins: Set<AppLinkResolver> = emptySet()
            override val features: Set<UriTransformer> = setOf(object : UriTransformer {
                override fun resolve(uri: Uri): Uri =
                    if (uri.host == "old.example.org") uri.buildUpon().authority("www.example.org").build() else uri
            })
            override val router = NavDirectionsProvider { throw AssertionError("no web wrapper here") }
        })
    }

    private fun installBrowser() {
        val browser = ComponentName("org.browser", "org.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    @Test
    fun urlsOpenInACustomTabOrTheViewingAppAndFailWithoutOne() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        assertTrue(opener.openUrl(page, useCustomTab = true))
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(page, tab.dataString)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // No app views the page: nothing opens.
        assertFalse(opener.openUrl(page))
        assertNull(shadowOf(screen).nextStartedActivity)

        installBrowser()
        assertTrue(opener.openUrl("https://old.example.org/opening-hours"))
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(page, view.dataString)
        assertFalse(view.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun aLinkOpenedWithoutAScreenOpensOnTheNextOne() {
        installBrowser()
        assertFalse(opener.openUrl(page))

        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(page, view.dataString)
    }
}
