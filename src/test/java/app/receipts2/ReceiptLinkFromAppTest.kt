/*
 * Runs the app's DashboardActivity under Robolectric against a StandInServer that each test
 * configures with config services, two stored receipts and the app's start settings pointed at it.
 * The link is passed as the "url" extra of a signed-in dashboard intent, first when the activity
 * is launched and then through newIntent on the same activity. Each time, the test waits for the
 * details view model's enrichedUrl to end in the receipt id, then checks the navigation
 * destination and the full receipt URL built from the server's base URL.
 */
package app.receipts2

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.receipts.di.ReceiptDetailsViewModel
import backend.AppConfigHandler
import backend.ReceiptsHandler
import backend.StandInServer
import com.ixtafen.receipts.detail.ReceiptDetailsFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.SignedIn.await
import com.pelnoren.store.start.StartSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the app: a link to one receipt (/receipts/{id}) opens that receipt's details page, both when the
 * link starts the dashboard and when it reaches the running dashboard as a new intent.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptLinkFromAppTest {
    /**
     * A fresh server for each test, started in start and stopped in stop.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "receipts")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() = server.stop()

    /**
     * The receipt id is the last path segment of the link.
     */
    private fun link(id: String) = "https://calgary.shop.example/receipts/$id"

    private fun assertShowsReceipt(dashboard: DashboardActivity, id: String) {
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // A lambda rather than a value, so each call reads the current primary fragment;
        // navigating to the second receipt replaces the fragment, and a captured one would be
        // stale.
        val details = { host.childFragmentManager.primaryNavigationFragment as? ReceiptDetailsFragment }
        // Waiting on the id, not just the fragment type, stops the second check from passing on
        // the details page left open by the first link.
        await { (details()?.viewModel as? ReceiptDetailsViewModel)?.enrichedUrl?.endsWith("/$id") == true }
        assertEquals(R.id.receipt_details, host.navController.currentDestination?.id)
        // The expected URL is the server's base URL plus receipts/v1/receipt/{id}, e.g.
        // ".../receipts/v1/receipt/r-1".
        assertEquals(server.baseUrl() + "receipts/v1/receipt/$id", (details()!!.viewModel as ReceiptDetailsViewModel).enrichedUrl)
    }

    @Test
    fun aReceiptLinkOpensThatReceipt() {
        ReceiptsHandler.of(server)
            .addReceipt("r-1", "2026-11-30T10:15:00Z", "Main Street", 12.5, "DKK", "Apples 2.50")
            .addReceipt("r-2", "2026-10-02T09:00:00Z", "Harbour", 3.0, "DKK", "Milk 3.00")
        // The base intent is copied for each use, so it never carries the url extra itself.
        val intent = SignedIn.dashboardIntent(server, "anna")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent(intent).putExtra("url", link("r-2"))).setup()
        assertShowsReceipt(dashboard.get(), "r-2")

        dashboard.newIntent(Intent(intent).putExtra("url", link("r-1")))
        assertShowsReceipt(dashboard.get(), "r-1")
    }
}
