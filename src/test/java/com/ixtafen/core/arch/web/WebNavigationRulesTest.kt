/*
 * Drives GenericWebViewModel.shouldOverrideNavigation with fakes that record what it does: the
 * LinkOpener fake collects every Destination it gets in opened, the TextFetcher fake echoes the
 * URL, and the CloseListener counts onClose calls in closed. A false result with opened still
 * empty means the web view keeps the load; true means the model handled the URL itself. Because
 * these fields are per instance and JUnit builds a fresh instance for each test, every test starts
 * with opened empty and closed at zero.
 */
package com.ixtafen.core.arch.web

import app.core.TextFetcher
import app.navigation.Destination
import app.navigation.EmailDestination
import app.navigation.LinkDestination
import app.navigation5.LinkOpener
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Where a web screen's navigation goes: web pages load in the web view, mail and app links go to the link
 * opener, and the callback URL closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class WebNavigationRulesTest {

    private val opened = mutableListOf<Destination>()
    private val opener = object : LinkOpener {
        override fun openTarget(target: Destination): Boolean {
            // Every target is recorded so tests can check its type and count; returning true tells
            // the model the opener took it.
            opened += target
            return true
        }
    }
    private val fetcher = object : TextFetcher {
        override fun fetchText(url: String): Single<String> = Single.just(url)
    }
    private var closed = 0
    /**
     * The owner is set at construction, so every test has a listener; its handleBackPress
     * answering false stands for a page with no back history.
     */
    private val model = GenericWebViewModel(opener, fetcher).also {
        it.owner = object : GenericWebViewModel.CloseListener {
            override fun onClose() {
                closed++
            }

            override fun handleBackPress(): Boolean = false
        }
    }

    @Test
    fun webPagesLoadInTheWebViewAndOtherLinksGoToTheOpener() {
        // No callbackUrl is set, so a plain https page returns false, the web view loads it, and
        // nothing reaches the opener.
        assertFalse(model.shouldOverrideNavigation("https://calgary.shop.example/help"))
        assertTrue(opened.isEmpty())

        assertTrue(model.shouldOverrideNavigation("mailto:service@calgary.shop.example?subject=Hi"))
        // single() fails unless the mailto link produced exactly one destination, and its email
        // holds the bare address without the subject query.
        assertEquals("service@calgary.shop.example", (opened.single() as EmailDestination).email)

        assertTrue(model.shouldOverrideNavigation("calgary://coupons"))
        // last() is needed here because opened still holds the EmailDestination from the mailto
        // step.
        assertEquals("calgary://coupons", (opened.last() as LinkDestination).url)
        assertEquals("calgary://coupons", model.currentUrl)
    }

    @Test
    fun theCallbackUrlClosesTheScreenInsteadOfLoading() {
        model.callbackUrl = "https://calgary.shop.example/done"
        // The navigated URL carries an extra query after the callback URL and still counts as the
        // callback.
        assertTrue(model.shouldOverrideNavigation("https://calgary.shop.example/done?code=1"))
        assertEquals(1, closed)
        assertTrue(opened.isEmpty())
        // The close action is gone once the callback was reached.
        assertEquals(null, model.closeAction)
    }

    @Test
    fun theCallbackUrlClosesTheScreenAlsoWhenThePageHasBackHistory() {
        // A new owner whose handleBackPress answers true, so this checks that the callback closes
        // the screen rather than going back in the page.
        model.owner = object : GenericWebViewModel.CloseListener {
            override fun onClose() {
                closed++
            }

            override fun handleBackPress(): Boolean = true
        }
        model.callbackUrl = "https://calgary.shop.example/done"
        assertTrue(model.shouldOverrideNavigation("https://calgary.shop.example/done"))
        assertEquals(1, closed)
    }
}
