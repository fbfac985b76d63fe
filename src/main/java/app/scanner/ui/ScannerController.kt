/*
 * Contract for reporting scanner availability and state, and for handing out the scan action.
 */
package app.scanner.ui

import app.scanner.Scanner
import app.scanner.ScannerType

interface ScannerController {
    fun getScanners(): List<ScannerType>
    fun getScanAction(): Scanner
    fun isScannerSupported(scannerType: ScannerType): Boolean
    fun isScanning(): Boolean
    fun getCurrentScanner(): ScannerType
}
