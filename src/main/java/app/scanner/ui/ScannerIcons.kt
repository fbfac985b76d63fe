package app.scanner.ui

/** The scanner's start/pause action icons. */
object ScannerIcons {
    val play: Int get() = R.drawable.instore_scanner_play
    val pause: Int get() = R.drawable.instore_scanner_pause
}
