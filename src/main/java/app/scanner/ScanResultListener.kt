/*
 * Callback receiving each scan's text and symbology; lambdas can implement it.
 */
package app.scanner

import com.ixtafen.scanner.Symbology

fun interface ScanResultListener {

  fun onScanResult(data: String, symbology: Symbology)
}
