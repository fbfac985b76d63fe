package app.barcode

import android.content.Context
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Reports a barcode only after 4 scans, each within 2 seconds of the previous one, include some
 * value at least 3 times.
 */
class BarcodeScanner(context: Context) : BarcodeDetector<List<com.google.mlkit.vision.barcode.common.Barcode>>(context) {
    private val client: com.google.mlkit.vision.barcode.BarcodeScanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient()

    /**
     * List of barcode formats the scanner should listen
     */
    private val supportedFormats = setOf<Int>(1, 32, 64, 256, 512)

    /**
     * Duration for scanner to count consecutive input events
     */
    private val scanWindowMillis = TimeUnit.SECONDS.toMillis(2)

    /**
     * List of recently scanned barcode values
     */
    private val recentValues: MutableList<String> = Collections.synchronizedList(ArrayList<String>())

    /**
     * Latest scanned barcode for each recent value
     */
    private val recentBarcodes: MutableMap<String, com.google.mlkit.vision.barcode.common.Barcode> =
        Collections.synchronizedMap(HashMap<String, com.google.mlkit.vision.barcode.common.Barcode>())

    /**
     * Last scan date for barcode
     */
    @Volatile
    private var lastScanInstant: Instant = Clock.System.now()

    /**
     * Listener for the barcode scanner events
     */
    private var listener: Listener? = null

    // Reports the barcode only if some value was seen at least 3 times among the recent scans.
    private fun confirmBarcode(barcode: com.google.mlkit.vision.barcode.common.Barcode) {
        // Example: recent values A, A, B, A give A=3, so a barcode with value A is reported. A, B, C,
        // D match nothing.
        val barcodes = this.recentValues.groupingBy { it }.eachCount().filterValues { it >= 3 }
        if (barcodes.isNotEmpty()) {
            val found = this.recentBarcodes[barcodes.keys.first()] ?: barcode
            timber.log.Timber.d("Found barcode - " + found.rawValue)
            this.listener?.onBarcodeFound(found)
            this.recentValues.clear()
            this.recentBarcodes.clear()
        } else {
            timber.log.Timber.d("Barcodes not match barcodes - $recentValues")
            this.recentValues.clear()
            this.recentBarcodes.clear()
            // After a failed match the current value starts the next group, so three more scans
            // are needed.
            this.recentValues.add(barcode.rawValue!!)
            this.recentBarcodes[barcode.rawValue!!] = barcode
        }
    }

    override fun detectImage(image: com.google.mlkit.vision.common.InputImage?): com.google.android.gms.tasks.Task<List<com.google.mlkit.vision.barcode.common.Barcode>> {
        // A null image throws NullPointerException.
        return client.process(image!!)
    }

    override fun onDetectionFailed(e: Exception) {
        timber.log.Timber.e(e, "Barcode detection failed")
    }

    override fun stop() {
        // The executors are shut down first, so pending callbacks are dropped before the client is
        // closed.
        super.stop()
        client.close()
    }

    override fun onResults(results: List<com.google.mlkit.vision.barcode.common.Barcode>) {
        // Only the first barcode with a supported format and a non-null value counts, so the later
        // !! calls cannot fail.
        val barcodes = results.filter { it.format in supportedFormats && it.rawValue != null }

        if (barcodes.isEmpty()) {
            return
        }

        val barcode = barcodes.first()

        timber.log.Timber.d("Scanned barcode - " + barcode.rawValue)

        val lastScans = lastScanInstant

        // The window runs from the previous scan, not the first one. Scans at 0, 1.5, 3 and 4.5
        // seconds all stay in one group. A 2.5 second gap starts a new group.
        if (lastScans + scanWindowMillis.milliseconds > Clock.System.now()) {
            this.recentValues.add(barcode.rawValue!!)
            this.recentBarcodes[barcode.rawValue!!] = barcode

            // The list is always cleared or reset to one value at this point, so it never grows
            // past 4.
            if (recentValues.size == 4) {
                confirmBarcode(barcode)
            }
        } else {
            timber.log.Timber.d("Clear scanned values")
            this.recentValues.clear()
            this.recentBarcodes.clear()
            this.recentValues.add(barcode.rawValue!!)
            this.recentBarcodes[barcode.rawValue!!] = barcode
        }

        // This is also updated when nothing is confirmed, so a steady stream of scans keeps the
        // window open.
        this.lastScanInstant = Clock.System.now()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
    }

    fun interface Listener {
        fun onBarcodeFound(barcode: com.google.mlkit.vision.barcode.common.Barcode)
    }
}
