package app.barcode

import com.google.mlkit.common.MlKitException
import java.nio.ByteBuffer

/**
 * Defines a frame processor to process the frame data.
 */
interface FrameProcessor {
    /**
     * Processes the image.
     *
     * @param data the frame image data which can be converted to form Java byte array or direct byte
     * buffer.
     * @param frameMetadata the metadata associated with the image for current frame.
     */
    @Throws(MlKitException::class)
    fun process2(data: ByteBuffer?, frameMetadata: FrameMetadata?)

    /**
     * After stop, BarcodeDetector skips queued work and starts no new frame.
     */
    fun stop()
}
