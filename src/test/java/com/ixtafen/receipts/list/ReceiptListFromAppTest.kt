package com.ixtafen.receipts.list

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.months.BaseViewModel.State
import app.receipts.ReceiptListViewModel
import backend.AppConfigHandler
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.start.StartSettings
import com.pelnoren.store.host.Dashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receipts.ReceiptDetailsStringIds

/**
 * From the app: the dashboard's router opens the receipt list (the directions the /receipts link
 * resolves to), its screen is injected with its view model, which asks the receipts API through the app's
 * graph; signed out, the app refuses the call (no token) and the list shows the receipts error; closing leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptListFromAppTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "receipts")
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun receiptListOpensFromTheDashboardAndShowsTheRefusal() {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val dashboard = Dashboard.open()

        dashboard.navigator.receiptsNavigator()
        idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.receipt_overview, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment as ReceiptListFragment
        val viewModel = ViewModelProvider(list)[ReceiptListViewModel::class.java]
        // the overview request's arguments reached the screen
        assertTrue(viewModel.backActionEnabled)

        var state = viewModel.uiState.value
        for (i in 0 until 300) {
            idle()
            state = viewModel.uiState.value
            if (state !is State.Loading) break
            Thread.sleep(10)
        }
        val error = state as State.Error
        assertEquals(app.getString(ReceiptDetailsStringIds.ERROR_TITLE), error.error.title.resolve(app).toString())

        viewModel.getBackAction()!!.invoke()
        idle()
        assertTrue(host.navController.currentDestination?.id != R.id.receipt_overview)
    }
}
