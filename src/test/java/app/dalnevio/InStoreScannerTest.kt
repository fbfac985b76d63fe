package app.dalnevio

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import backend.AppConfigHandler
import backend.CheckInHandler
import backend.StandInServer
import com.google.mlkit.common.internal.MlKitInitProvider
import com.ixtafen.dalnevio.DalneVioCode
import com.ixtafen.dashboard.base.tabbar.TabbarView
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.host.SignedIn
import com.pelnoren.store.host.below
import com.pelnoren.store.scanner.ScannerFragment
import com.pelnoren.store.start.StartSettings
import mockscanner.MockScannerPlugin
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start: a signed-in member taps the dashboard's in-store tab; the
 * scanner screen (injected from the app's graph) shows the member's check-in code above the scanner. The member picks the
 * mock scanner among the scanners the screen offers (the camera is a device) and scans: a code the screen
 * does not know gets the unknown-result dialog, a till's check-in QR checks in at the till's payment location.
 */
@RunWith(RobolectricTestRunner::class)
class InStoreScannerTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication() as CalgaryApp

    @Before
    fun start() {
        server = StandInServer.start()
        AppConfigHandler.services(server, "payment")
        SignedIn.keptTokens(app, "checkin")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        StartSettings.pointAt(app, server)
        // The host's part of the (re)start: a device creates the manifest's content providers, Robolectric does not.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.pelnoren.store.mlkitinitprovider")
        SignedIn.onWifi(app)
    }

    @After
    fun stop() {
        // The member leaves the app before the server stops: its check-in state polling, failing from then on,
        // shows no error on a later test's screen.
        Dashboard.leave()
        server.stop()
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    private fun scanner(manager: FragmentManager) = Dashboard.resumed(manager, ScannerFragment::class.java)

    private fun await(condition: () -> Boolean) = SignedIn.await(condition)

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, 1080x1920
    fun theInStoreTabScansUnknownCodesAndTillCheckInQrs() {
        val till = CheckInHandler.of(server)
        val qr = DalneVioCode.buildDefaultUri("till-3").toString()
        till.addPaymentLocation(qr, "till-3", "store-7")
        val activity = Dashboard.open()
        activity.window.decorView.find(TabbarView::class.java)!!.getChildAt(2).performClick()
        var screen: ScannerFragment? = null
        await { scanner(activity.supportFragmentManager)?.also { screen = it }?.viewModel?.code != null }
        val scanner = screen!!
        // The onboarding wizard on first use: the member pages through it.
        val next = app.getString(R.string.core_wizard_next)
        val done = app.getString(R.string.core_wizard_done)
        await {
            // The wizard's own dialog: an error the screen shows meanwhile stands on top of it.
            val page = ShadowDialog.getShownDialogs()
                .lastOrNull { it.isShowing && it.findViewById<View>(R.id.wizardNext) != null }?.window?.decorView
            page != null && !SignedIn.click(page, next) && SignedIn.click(page, done)
        }
        assertEquals(till.codeValue(till.codeIds().single()), scanner.viewModel.code)

        // The scanner chooser's entry for the mock scanner (offered while MockScannerFeature is on).
        scanner.viewModel.availableScannerTypeViewModels
            .single { it.upperName == MockScannerPlugin.name.uppercase() }.onClick()
        await { scanner.requireView().findViewById<EditText>(R.id.mock_input) != null }
        val input = scanner.requireView().findViewById<EditText>(R.id.mock_input)
        // The member's code stands above the scan frame and the mock scanner's input, not over them.
        val code = scanner.requireView().findViewById<View>(R.id.checkInCode)
        assertTrue(input.below(code) && scanner.requireView().findViewById<View>(R.id.scannerHighlight).below(code))
        input.setText("not-a-till-code")
        scanner.requireView().findViewById<View>(R.id.mock_qr_button).performClick()
        // Not a till's code: the scanner's error dialog, which the member closes.
        await { ShadowDialog.getLatestDialog().let { it.isShowing && SignedIn.click(it.window!!.decorView, "OK") } }

        input.setText(qr)
        scanner.requireView().findViewById<View>(R.id.mock_qr_button).performClick()
        await { scanner.viewModel.dalneVioSessionManager.paymentLocation == "till-3" }
    }
}
