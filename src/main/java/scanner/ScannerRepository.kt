/*
 * Supplies the scanner UI with its selectable scanner engines and builds the scanner object used
 * for a scan. The ML Kit engine is always offered and is the default; the mock engine is listed
 * and selectable only while MockScannerFeature is enabled. The selection is kept in
 * selectedScannerType. getScanAction asks getCurrentScanner which engine applies and builds either
 * a mock view fed with the companion's sample records or a barcode view. Either way it attaches
 * vibration feedback.
 */
package scanner

import android.content.Context
import app.scanner.Feedback
import app.scanner.Scanner
import app.scanner.ScannerType
import app.scanner.ui.ScannerController
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.scanner.MockScannerFeature
import com.ixtafen.scanner.Symbology
import mockscanner.MockInputData
import mockscanner.MockScannerPlugin
import mockscanner.MockScannerView
import scanner.barcode.BarcodeScannerView
import scanner.barcode.MlKitScannerEngine

class ScannerRepository(
    private val context: Context,
    private val featureManager: FeatureProvider,
) : ScannerController {

    /**
     * Written only by isScannerSupported while the mock feature is on, and read only through
     * getCurrentScanner.
     */
    private var selectedScannerType: ScannerType = MlKitScannerEngine

    override fun getScanners(): List<ScannerType> {
        return buildList {
            add(MlKitScannerEngine)
            if (featureManager.isEnabled(MockScannerFeature)) {
                add(MockScannerPlugin)
            }
        }
    }

    override fun getScanAction(): Scanner {
        val scanner = if (getCurrentScanner() == MockScannerPlugin) {
            MockScannerView(mockInputData = testScanRecords)
        } else {
            BarcodeScannerView()
        }
        scanner.setFeedback(
            Feedback.VibrationFeedback(context = context),
        )
        return scanner
    }

    /**
     * Stores scannerType only when the mock feature is enabled and returns that same flag, so a
     * false result means the selection was dropped.
     */
    override fun isScannerSupported(scannerType: ScannerType): Boolean {
        if (isScanning()) {
            selectedScannerType = scannerType
        }
        // the scanner can only be switched while the mock scanner feature is enabled
        return isScanning()
    }

    override fun isScanning(): Boolean = featureManager.isEnabled(MockScannerFeature)

    /**
     * Falls back to MlKitScannerEngine whenever the feature is off, even if a mock type was stored
     * earlier, so turning the feature off takes effect without clearing selectedScannerType.
     */
    override fun getCurrentScanner(): ScannerType = when {
        isScanning() -> selectedScannerType
        else -> MlKitScannerEngine
    }

    companion object {

        // sample codes offered by the mock scanner
        private val testScanRecords: List<MockInputData> = listOf(
            MockInputData(
                "POS Check-In 'testLocation'",
                Symbology.QR,
                "https://deeplink.pre.store.example/checkin?l=testLocation",
            ),
        )
    }
}
