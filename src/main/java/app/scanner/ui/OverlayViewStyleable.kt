/*
 * Exposes the ScannerOverlayView styleable array and its attribute indices, so the overlay view
 * can read stroke, fill, frame view, corner radius and inset from its styled attributes.
 */
package app.scanner.ui

/** The attributes the scanner's overlay view reads (declare-styleable ScannerOverlayView). */
object OverlayViewStyleable {
    /**
     * Each getter reads R on every access. The index getters are only valid against this array
     * from obtainStyledAttributes.
     */
    val OverlayView: IntArray get() = R.styleable.ScannerOverlayView
    val strokeWidth: Int get() = R.styleable.ScannerOverlayView_scannerStrokeWidth
    val strokeColor: Int get() = R.styleable.ScannerOverlayView_scannerStrokeColor
    val fillColor: Int get() = R.styleable.ScannerOverlayView_scannerFillColor
    val frameViewId: Int get() = R.styleable.ScannerOverlayView_scannerFrameViewId
    val cornerRadius: Int get() = R.styleable.ScannerOverlayView_scannerCornerRadius
    val inset: Int get() = R.styleable.ScannerOverlayView_scannerInset
}
