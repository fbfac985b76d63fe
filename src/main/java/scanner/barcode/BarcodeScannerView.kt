/*
 * Wraps a camera preview and an ML Kit based BarcodeScanner as a Scanner. createView builds the
 * camera, preview and detector and links them; lifecycle calls made before it do nothing, because
 * every use goes through a safe call. A found barcode is used only if its box lies in the scan
 * area. Feedback then runs, onPause is called, and the trimmed raw value and its symbology go to
 * the result listener. onDestroy releases all three parts and sets them to null.
 */
package scanner.barcode

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import app.barcode.BarcodeScanner
import app.scanner.Feedback
import app.scanner.ScanResultListener
import app.scanner.Scanner
import com.google.mlkit.vision.barcode.common.Barcode as BarcodeResult
import camera.view.CameraSource
import camera.view.CameraSourcePreview

class BarcodeScannerView : Scanner {

    private var resultListener: ScanResultListener? = null
    private var feedbackListener: Feedback? = null
    private var camera: CameraSource? = null
    private var preview: CameraSourcePreview? = null
    private var detector: BarcodeScanner? = null
    private var scanRect: RectF? = null

    // Scales the bounding box from camera preview size to view size and checks it
    // against the scan area, or a centred default region when none is set.
    private fun isInScanArea(barcodes: BarcodeResult): Boolean {
        // Box coordinates are scaled by view width over preview height and by view height over
        // preview width, with 720 and 1280 used when the size is unknown; for example, a 1080-wide
        // view over a 720-high preview multiplies x by 1.5.
        val boundingBox: RectF = barcodes.boundingBox?.let {
            val view = preview ?: return false
            val w = view.width / (camera?.previewSize?.height?.toFloat() ?: 720f)
            val h = view.height / (camera?.previewSize?.width?.toFloat() ?: 1280f)
            RectF(
                it.left * w,
                it.top * h,
                it.right * w,
                it.bottom * h
            )
        } ?: return false

        // When no area is set, the box only has to overlap a centred region two thirds of the view
        // wide and two fifths high, for example 180..900 by 576..1344 on a 1080x1920 view;
        // intersect also shrinks boundingBox to that overlap.
        return scanArea?.contains(boundingBox) ?: let {
            boundingBox.intersect(
                preview!!.let { view ->
                    RectF(
                        view.width / 2f - view.width / 3f,
                        view.height / 2f - view.height / 5f,
                        view.width / 2f + view.width / 3f,
                        view.height / 2f + view.height / 5f
                    )
                }
            )
        }
    }

    override fun setFeedback(feedback: Feedback) {
        this.feedbackListener = feedback
    }

    override fun createView(context: Context): View {
        camera = CameraSource(context)
        preview = CameraSourcePreview(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        detector = BarcodeScanner(context).apply {
            setListener(object : BarcodeScanner.Listener {
                override fun onBarcodeFound(barcode: BarcodeResult) {
                    // Barcodes outside the area are ignored without feedback, and a missing raw
                    // value is reported as an empty string.
                    if (!isInScanArea(barcode)) return
                    feedbackListener?.perform()

                    this@BarcodeScannerView.onPause()
                    resultListener?.onScanResult(barcode.rawValue?.trim() ?: "", barcode.toSymbology())
                }
            })
        }
        camera?.setDetector(detector)
        return preview!!
    }

    override fun setScanResultListener(scannerResultListener: ScanResultListener) {
        this.resultListener = scannerResultListener
    }

    override fun setScanArea(area: RectF?) {
        this.scanRect = area
    }

    /**
     * Only the result listener is dropped; the feedback listener, camera and detector stay in
     * place.
     */
    override fun clear() {
        this.resultListener = null
    }

    override fun onDestroy() {
        preview?.stop().also { preview = null }
        camera?.release().also { camera = null }
        detector?.setListener(null)
        detector?.stop().also { detector = null }
    }

    override fun onPause() {
        detector?.setPaused(false)
    }

    override fun onResume() {
        detector?.setPaused(true)
    }

    override fun onStart() {
        preview?.start(camera)
        onResume()
    }

    override fun onStop() {
        onPause()
        preview?.release()
    }

    val scanArea: RectF?
        get() = scanRect
}
