/*
 * Logger extensions that write structured INFO-level entries for two scanner events: a scan result
 * that could not be handled, and a switch to another scanner type.
 */
package app.scanner.ui

import app.scanner.ScannerType
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.scanner.Symbology

fun Logger.logUnknownScanResult(scannedData: String, symbology: Symbology) {
    log {
        // The third event field carries the scanner type name, so each type gives a distinct event
        // triple.
        setEvent("scanner", "scan", "error")
        setMessage("Unknown scanner result")
        setLevel(Log.Level.INFO)
        putProperty("scanner_data", scannedData)
        putProperty("symbology", symbology)
    }
}

fun Logger.logScannerSwitch(scannerType: ScannerType) {
    log {
        setEvent("scanner", "switchedTo", scannerType.name)
        setMessage("Scanner switched to ${scannerType.name}")
        setLevel(Log.Level.INFO)
        putProperty("scanner_type", scannerType.name)
    }
}
