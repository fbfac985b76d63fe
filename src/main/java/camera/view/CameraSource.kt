/*
 * Opens the first back-facing camera, picks a preview size near 1280x720 and sends its NV21
 * preview frames to the detector set with setDetector. start configures the preview and starts it
 * on the given surface, and stop tears it down. release also stops the detector and drops it. Each
 * frame is wrapped with the preview size and rotation that start stored.
 */
package camera.view

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import app.barcode.FrameMetadata
import app.barcode.FrameProcessor
import java.nio.ByteBuffer

/**
 * The back camera, previewed on a surface: every preview frame (NV21) goes to the detector set here,
 * with its size and the rotation that turns it upright.
 */
@Suppress("DEPRECATION")
class CameraSource(private val context: Context) {

    private var camera: Camera? = null
    private var detector: FrameProcessor? = null
    private var rotationDegrees = 0

    /** The size of the preview frames, once the camera runs. */
    var previewSize: Size? = null
        private set

    fun setDetector(detector: FrameProcessor?) {
        this.detector = detector
    }

    @Synchronized
    fun start(holder: SurfaceHolder?) {
        // A second start while the camera runs does nothing, so stop must come first.
        if (camera != null) return
        val id = backCameraId() ?: throw IllegalStateException("No back camera")
        val opened = Camera.open(id)
        val parameters = opened.parameters
        val size = parameters.supportedPreviewSizes
            ?.minByOrNull { Math.abs(it.width * it.height - PREFERRED_PIXELS) }
        if (size != null) parameters.setPreviewSize(size.width, size.height)
        parameters.previewFormat = ImageFormat.NV21
        opened.parameters = parameters
        // The size is read back after the parameters are applied, so the frame metadata carries
        // the size the camera reports rather than the one that was asked for.
        val actual = opened.parameters.previewSize
        previewSize = actual?.let { Size(it.width, it.height) }
        rotationDegrees = frameRotation(id)
        opened.setDisplayOrientation(rotationDegrees)
        opened.setPreviewCallback { data, _ -> onFrame(data) }
        try {
            opened.setPreviewDisplay(holder)
            opened.startPreview()
        } catch (e: Exception) {
            opened.release()
            throw e
        }
        camera = opened
    }

    @Synchronized
    fun stop() {
        camera?.let {
            // Detaches the frame callback before stopping, so onFrame gets no more frames from the
            // released camera.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun release() {
        stop()
        detector?.stop()
        detector = null
    }

    private fun onFrame(data: ByteArray?) {
        val size = previewSize ?: return
        if (data == null) return
        detector?.process2(
            ByteBuffer.wrap(data),
            FrameMetadata.Builder()
                .setWidth(size.width)
                .setHeight(size.height)
                .setRotation(rotationDegrees)
                .build()
        )
    }

    private fun backCameraId(): Int? {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        return null
    }

    private fun frameRotation(id: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(id, info)
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val degrees = when (display.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Adds 360 before the modulo to keep the result non-negative. A sensor at 90 with the
        // display at 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360
    }

    private companion object {
        const val PREFERRED_PIXELS = 1280 * 720
    }
}
