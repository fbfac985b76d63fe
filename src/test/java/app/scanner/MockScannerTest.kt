/*
 * Builds a ScannerRepository over a hand-made FeatureProvider that switches the mock scanner
 * feature on or off, then checks which scanners the repository offers, which one is current and
 * what scan action it returns. With the feature on, the test types into the mock view's input,
 * clicks its QR and EAN buttons and collects each data and symbology pair the listener receives.
 * After onDestroy, a further click must add nothing.
 */
package app.scanner

import android.widget.EditText
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.scanner.MockScannerFeature
import com.ixtafen.scanner.Symbology
import com.pelnoren.store.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mockscanner.MockScannerPlugin
import mockscanner.MockScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scanner.ScannerRepository
import scanner.barcode.MlKitScannerEngine
import kotlin.time.Duration

/**
 * While the mock scanner feature is on, the scanner offers the mock scanner, which replaces the
 * camera and feeds typed scans with the symbology chosen; with the feature off only the camera is offered.
 */
@RunWith(RobolectricTestRunner::class)
class MockScannerTest {

    /**
     * Only MockScannerFeature can be AVAILABLE, and only when mockScannerOn is true; every other
     * feature is DISABLED, has no metadata, and readiness is a single true value.
     */
    private fun features(mockScannerOn: Boolean) = object : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?>? = null
        override fun getStatus(feature: Feature) =
            if (feature == MockScannerFeature && mockScannerOn) Feature.Status.AVAILABLE else Feature.Status.DISABLED
        override fun isReady(timeout: Duration): Flow<Boolean> = flowOf(true)
    }

    @Test
    fun theMockScannerFeedsTypedScans() {
        val context = RuntimeEnvironment.getApplication()
        val scanners = ScannerRepository(context, features(mockScannerOn = true))
        // The order is asserted too: the camera engine first, then the mock scanner.
        assertEquals(listOf(MlKitScannerEngine, MockScannerPlugin), scanners.getScanners())
        assertTrue(scanners.isScannerSupported(MockScannerPlugin))
        assertEquals(MockScannerPlugin, scanners.getCurrentScanner())

        val scanner = scanners.getScanAction()
        assertTrue(scanner is MockScannerView)
        val scans = mutableListOf<Pair<String, Symbology>>()
        // The listener appends to scans, so the list order is the click order.
        scanner.setScanResultListener { data, symbology -> scans += data to symbology }
        val view = scanner.createView(context)
        view.findViewById<EditText>(R.id.mock_input).setText("https://calgary.shop.example/checkin?l=till-1")
        view.findViewById<android.view.View>(R.id.mock_qr_button).performClick()
        // The same field is reused: this text replaces the first value before the EAN button is
        // pressed.
        view.findViewById<EditText>(R.id.mock_input).setText("5701234567899")
        view.findViewById<android.view.View>(R.id.mock_ean_button).performClick()
        assertEquals(
            listOf("https://calgary.shop.example/checkin?l=till-1" to Symbology.QR, "5701234567899" to Symbology.EAN),
            scans,
        )
        // After the screen is done with it, scans reach nobody.
        scanner.onDestroy()
        // This click comes after onDestroy; scans staying at size 2 shows the listener no longer
        // receives it.
        view.findViewById<android.view.View>(R.id.mock_qr_button).performClick()
        assertEquals(2, scans.size)
    }

    @Test
    fun withTheFeatureOffOnlyTheCameraIsOffered() {
        val scanners = ScannerRepository(RuntimeEnvironment.getApplication(), features(mockScannerOn = false))
        assertEquals(listOf(MlKitScannerEngine), scanners.getScanners())
        assertFalse(scanners.isScannerSupported(MockScannerPlugin))
        assertEquals(MlKitScannerEngine, scanners.getCurrentScanner())
        assertFalse(scanners.getScanAction() is MockScannerView)
    }
}
