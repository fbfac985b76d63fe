/*
 * Opens the receipt list from a signed-in dashboard against StandInServer with two receipts, taps
 * one, and checks the details screen's view model. Navigation starts through the dashboard
 * navigator. Each step is awaited, because requests and fragment transactions finish
 * asynchronously. The list's state and the details URL and headers are read from the view models,
 * not from drawn views.
 */
package com.ixtafen.receipts.detail

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.months.BaseViewModel.State
import app.receipts.ReceiptListViewModel
import app.receipts.di.ReceiptDetailsViewModel
import app.statements.ReceiptListState
import backend.AppConfigHandler
import backend.ReceiptsHandler
import backend.StandInServer
import com.ixtafen.receipts.list.ReceiptListFragment
import com.pelnoren.store.R
import com.pelnoren.store.dashboard.DashboardActivity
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

/**
 * From the app: signed in, the receipt list (opened as the /receipts link opens it) shows the member's
 * receipts; opening one shows the receipt details screen (injected with its view model), which loads the page the
 * receipts API answers for that receipt, with the member's authorization.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailsFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "idp", "receipts")
        StartSettings.pointAt(RuntimeEnvironment.getApplication(), server)
    }

    @After
    fun stop() {
        // The paused choreographer setting is static in Robolectric, so it is released for the
        // tests that follow.
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun aReceiptOfTheListOpensItsDetailsPage() {
        // Two receipts, r-1 and r-2, each with its lines; r-2 is the one opened.
        ReceiptsHandler.of(server)
            .addReceipt("r-1", "2026-11-30T10:15:00Z", "Main Street", 12.5, "DKK", "Apples 2.50", "Bread 10.00")
            .addReceipt("r-2", "2026-10-02T09:00:00Z", "Harbour", 3.0, "DKK", "Milk 3.00")
        val signedIn = SignedIn.dashboardIntent(server, "anna")
        // Frames run only as the clock moves: the receipt list's loader animates for as long as its request runs.
        ShadowChoreographer.setPaused(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, signedIn).setup().get()
        // Starts the receipts navigation; idling the main looper then runs the queued fragment
        // transaction.
        dashboard.navigator.receiptsNavigator()
        shadowOf(Looper.getMainLooper()).idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        await { host.childFragmentManager.primaryNavigationFragment is ReceiptListFragment }
        // Scoped to the fragment, so this is the same instance the fragment itself uses.
        val list = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment as ReceiptListFragment)[ReceiptListViewModel::class.java]
        await { list.uiState.value !is State.Loading }
        // Only Statement items are receipts; other list items are dropped before the ids are
        // compared.
        val statements = (list.uiState.value as State.Success).items.filterIsInstance<ReceiptListState.Statement>().map { it.statement }
        assertEquals(listOf("r-1", "r-2"), statements.map { it.receiptId.toString() })

        // The last statement is r-2.
        list.onStatementClicked(statements.last())
        await { host.childFragmentManager.primaryNavigationFragment is ReceiptDetailsFragment }
        assertEquals(R.id.receipt_details, host.navController.currentDestination?.id)
        val details = host.childFragmentManager.primaryNavigationFragment as ReceiptDetailsFragment
        val viewModel = details.viewModel as ReceiptDetailsViewModel
        // enrichedUrl starts out null, so it is awaited before being compared.
        await { viewModel.enrichedUrl != null }
        // The receipts base URL plus the receipt path and the id r-2.
        assertEquals(server.baseUrl() + "receipts/v1/receipt/r-2", viewModel.enrichedUrl)
        // The failure message prints all the headers.
        assertTrue(viewModel.headers.toString(), viewModel.headers["Authorization"].orEmpty().startsWith("Bearer "))
    }
}
