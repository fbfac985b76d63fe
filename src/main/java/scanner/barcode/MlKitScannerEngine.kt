/*
 * Registers the ML Kit scanner engine as a ScannerType named mlkit.
 */
package scanner.barcode

import app.scanner.ScannerType

object MlKitScannerEngine : ScannerType {

    override val name: String = "mlkit"
}
