package app.scanner.ui

import app.scanner.Scanner
import app.scanner.ScannerType

/**
 * Lists the scanner types alongside the scan action and current scanning state.
 */
interface ScannerController {
    val scanners: List<ScannerType>
    val scanAction: Scanner
    fun isScannerSupported(scannerType: ScannerType): Boolean
    val isScanning: Boolean
    val currentScanner: ScannerType?
}
