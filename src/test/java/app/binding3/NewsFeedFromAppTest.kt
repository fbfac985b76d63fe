/*
 * Starts the dashboard against a local server that serves three feed cards (text, video, purchase)
 * and checks how the home screen's news feed binds them and where their buttons lead. cards()
 * opens a dashboard, waits until the feed adapter holds three items, then creates and binds one
 * holder per position by hand. That way each test gets all three card views whatever rows the list
 * itself has laid out. The navHost field, set by cards(), lets tests follow navigation after a
 * click. Conditions are polled with await rather than fixed delays, since loading and navigation
 * finish on later looper turns.
 */
package app.binding3

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AppConfigHandler
import backend.NewsFeedHandler
import backend.ReceiptsHandler
import backend.StandInServer
import com.ixtafen.core.arch.web.GenericWebFragment
import app.receipts.di.ReceiptDetailsViewModel
import com.ixtafen.receipts.detail.ReceiptDetailsFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.home.HomeFragment
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The home screen's news feed lists the cards the feed service answers with, each inflated and bound
 * through the news feed's binder mapper (a text card and a video card); a text card's button opens its link in the
 * app's web wrapper and a purchase card's button the receipt's details; offline, that button tells there is no connection.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedFromAppTest {

    /**
     * Started fresh for each test and stopped after it, so feed items changed in one test do not
     * reach the next.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        // Registers the named services with the server's app config before the app is pointed at
        // the server.
        AppConfigHandler.services(server, "idp", "bubble", "feed", "store", "receipts")
        // Tests index the cards 0, 1 and 2 as text, video and purchase, matching the order they
        // are added here.
        NewsFeedHandler.of(server).run {
            addItem("t1", "Text", "2026-12-01T10:00:00Z", "Tip", 1,
                """{"topMessage":"Fresh bread daily","buttonText":"Read more","externalUrl":"https://example.test/t","useWebWrapper":true}""")
            addItem("v1", "Video", "2026-12-02T10:00:00Z", "Film", 2,
                """{"topMessage":"Watch the baker","bottomMessage":"Two minutes","buttonText":"Play","imageUrl":"https://example.test/i.png","videoUrl":"https://example.test/v.mp4"}""")
            // The purchase card names receipt r1, and the receipt test later expects a details url
            // ending in /r1.
            addItem("p1", "Purchase", "2026-12-03T10:00:00Z", "Receipt", 3, """{"buttonText":"See receipt","storeId":"s1","receiptId":"r1"}""")
        }
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Set by each cards() call, so tests that navigate must call cards() first.
     */
    private lateinit var navHost: NavHostFragment

    /** The feed's cards on the home screen, each bound as the feed's list binds it. */
    private fun cards(): List<View> {
        // setup() drives the activity through create, start and resume, so the home fragment's
        // view exists once the feed arrives.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.dashboardIntent(server, "anna")).setup().get()
        navHost = dashboard.supportFragmentManager.fragments.single() as NavHostFragment
        // A lambda rather than a value, because the home fragment and its list may not exist yet;
        // they are looked up again on each await poll.
        val feed = { (navHost.childFragmentManager.fragments.firstOrNull() as? HomeFragment)?.view?.findViewById<RecyclerView>(com.pelnoren.store.R.id.news_feed) }
        // itemCount counts as 0 while the list or its adapter is still missing, so this waits
        // until all three served cards have reached the adapter.
        await { (feed()?.adapter?.itemCount ?: 0) == 3 }

        val recycler = feed()!!
        val adapter = recycler.adapter!!
        // Creating and binding holders through the adapter uses the same view type and bind path
        // as the list itself.
        val cards = (0 until 3).map { position ->
            val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView
        }
        // Runs queued main-looper tasks so that any work posted during binding is finished before
        // the views are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        return cards
    }

    @Test
    fun homeNewsFeedShowsTheServedCards() {
        val cards = cards()
        // texts flattens every TextView under the card, so the message is found wherever it sits
        // in the card's layout.
        assertEquals(texts(cards[0]).toString(), true, "Fresh bread daily" in texts(cards[0]))
        // The video card must show its top and bottom messages and its button text together.
        assertEquals(texts(cards[1]).toString(), true, texts(cards[1]).containsAll(listOf("Watch the baker", "Two minutes", "Play")))
    }

    @Test
    fun aTextCardOpensItsLinkInTheAppAndAPurchaseCardItsReceipt() {
        // Receipt r1 must exist before cards() runs, so the purchase card's button has details to
        // open.
        ReceiptsHandler.of(server).addReceipt("r1", "2026-12-03T10:00:00Z", "Main Street", 12.5, "DKK", "Apples 2.50")
        val cards = cards()
        // A depth-first search that returns the first Button in the view tree, or null if there is
        // none.
        fun button(v: View): android.widget.Button? = v as? android.widget.Button
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(button(cards[0])!!.performClick())
        // The text card sets useWebWrapper to true, so its link must open in the app's web
        // fragment.
        await { navHost.navController.currentDestination?.id == R.id.webFragment }
        assertEquals("https://example.test/t", (navHost.childFragmentManager.primaryNavigationFragment as GenericWebFragment).viewModel.enrichedUrl)
        // Goes back to home before the purchase card is clicked, so the receipt navigation starts
        // from the home screen.
        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        await { navHost.childFragmentManager.primaryNavigationFragment is HomeFragment }

        // The card's binding is looked up to reach its action button directly rather than by
        // searching the view tree.
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<ChainCardBinding>(cards[2])!!.actionButton.performClick())
        val details = { navHost.childFragmentManager.primaryNavigationFragment as? ReceiptDetailsFragment }
        // The details view model's url must end in /r1, the receiptId from the purchase card's
        // JSON.
        await { (details()?.viewModel as? ReceiptDetailsViewModel)?.enrichedUrl?.endsWith("/r1") == true }
    }

    @Test
    fun anImageCardsButtonShowsItsButtonText() {
        NewsFeedHandler.of(server).run {
            // Removes the three cards added in setup, so only these three are served and the image
            // card comes first.
            clear()
            addItem("i1", "Image", "2026-12-01T10:00:00Z", "Offer", 1,
                """{"topMessage":"Big sale","buttonText":"Shop now","imageUrl":"https://example.test/s.png","externalUrl":"https://example.test/s"}""")
            addItem("t1", "Text", "2026-12-02T10:00:00Z", "Tip", 2, """{"topMessage":"Fresh bread daily"}""")
            addItem("p1", "Purchase", "2026-12-03T10:00:00Z", "Receipt", 3, """{"buttonText":"See receipt","storeId":"s1","receiptId":"r1"}""")
        }
        // Cast to ViewGroup because the button is read by child index.
        val banner = cards()[0] as ViewGroup
        // news_feed_image_item: the button is the card's sixth child
        assertEquals("Shop now", (banner.getChildAt(5) as android.widget.Button).text.toString())
    }

    @Test
    fun offlineAPurchaseCardsReceiptButtonTellsThereIsNoConnection() {
        // The cards load while the app is still online; the connection is dropped only afterwards,
        // so the click is what meets the missing network.
        val purchase = cards()[2]
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities leave the active network without any capability, which is how
        // the test simulates being offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertTrue("See receipt" in texts(purchase))
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<ChainCardBinding>(purchase)!!.actionButton.performClick())
        // The offline answer appears as a dialog, and this polls until the latest dialog is
        // showing.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("No connection" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /**
     * Collects the text of every TextView in the tree depth-first. A Button is a TextView, so
     * button labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
