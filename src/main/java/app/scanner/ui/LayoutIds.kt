package app.scanner.ui

import com.pelnoren.store.R

/**
 * Views of the scanner screen (base_scanner_screen, the app's R): the container the scanner's view goes
 * into and the scan frame over it.
 */
object LayoutIds {
    @JvmField val scannerFragmentLayout = R.id.scannerContainer
    @JvmField val scannerFragmentTitle = R.id.scannerHighlight
}
