/*
 * Feeds camera frames to ML Kit detection one frame at a time and keeps only the newest waiting
 * frame. process2 stores each frame as pending and starts work only when no frame is in progress.
 * processPending then promotes it to processAsync, which on one worker thread turns the NV21 bytes
 * into a bitmap and sends two transformed copies to detectImage. Results and failures return on
 * the main thread, and the last completion calls processPending again.
 */
package app.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.YuvImage
import app.imaging.BitmapTransformation
import app.imaging.ColorAdjustTransformation
import app.imaging.CyclicIterator
import app.imaging.DefaultTransformation
import app.imaging.convertYuvToBitmap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Detects codes from images.
 */
abstract class BarcodeDetector<T>(private val context: Context) : FrameProcessor {
    private val mainExecutor = CancellableExecutor(TaskExecutors.MAIN_THREAD)
    private val workerExecutor = CancellableExecutor(Executors.newSingleThreadExecutor())

    /**
     * Shared across frames, and each next() call advances it, so with two per frame, frame 1 uses
     * DefaultTransformation and the first ColorAdjustTransformation, frame 2 the last two, and
     * frame 3 starts over.
     */
    private val detectorChain = CyclicIterator(
        listOf<BitmapTransformation>(
            DefaultTransformation,
            ColorAdjustTransformation(1.1f, -145f),
            ColorAdjustTransformation(1.0f, 10f),
            ColorAdjustTransformation(1.8f, -150f)
        )
    )
    private val detectorCount = 2

    private var stopped = false
    /**
     * The frame under detection; both fields null means idle, which is what lets process2 start
     * work at once.
     */
    private var processingMetadata: FrameMetadata? = null
    private var processingData: ByteBuffer? = null
    private var paused = false
    /**
     * The latest waiting frame; each process2 call overwrites it, so of the frames arriving
     * mid-detection only the last survives.
     */
    private var pendingMetadata: FrameMetadata? = null
    private var pendingData: ByteBuffer? = null

    /**
     * data.array() needs a buffer with an accessible backing array; a direct buffer without one
     * makes it throw.
     */
    private fun toBitmap(data: ByteBuffer, frameMetadata: FrameMetadata): Bitmap {
        val image = YuvImage(
            data.array(),
            ImageFormat.NV21,
            frameMetadata.width,
            frameMetadata.height,
            null
        )
        return convertYuvToBitmap(image, this.context)
    }

    private fun processAsync(data: ByteBuffer, frameMetadata: FrameMetadata) {
        workerExecutor.execute {
            val bitmap = toBitmap(data, frameMetadata)

            repeat(detectorCount) { index ->
                val detector = detectorChain.next()
                val modified = detector.transform(bitmap)
                val encoded = com.google.mlkit.vision.common.InputImage.fromBitmap(modified, frameMetadata.rotation)
                detectAsync(encoded)
                    .addOnCompleteListener(
                        mainExecutor,
                        OnCompleteListener<T> {
                            // Only the last detector's completion moves on to the next frame and
                            // recycles the bitmap, whether it succeeded or failed.
                            if (index == detectorCount - 1) {
                                processPending()
                                bitmap.recycle()
                            }
                        }
                    )
            }
        }
    }

    @Synchronized
    private fun processPending() {
        // Pending moves to processing even when no work starts, so with no pending frame both
        // processing fields become null and the detector is idle again.
        processingMetadata = pendingMetadata
        processingData = pendingData

        pendingMetadata = null
        pendingData = null

        // Detection starts only while isPaused() returns true and stop has not set stopped.
        if ((processingData != null)
            && (processingMetadata != null)
            && !stopped
            && this.isPaused()
        ) {
            processAsync(processingData!!, processingMetadata!!)
        }
    }

    private fun detectAsync(image: com.google.mlkit.vision.common.InputImage?): com.google.android.gms.tasks.Task<T> {
        // After stop, mainExecutor drops these callbacks, so neither onResults nor
        // onDetectionFailed fires.
        return detectImage(image) // Deliver results on the main thread.
            .addOnSuccessListener(
                mainExecutor,
                OnSuccessListener { results: T -> onResults(results) },
            ) // Handle any exceptions.
            .addOnFailureListener(
                mainExecutor,
                OnFailureListener { e: Exception ->
                    timber.log.Timber.e(e)
                    e.printStackTrace()
                    onDetectionFailed(e)
                },
            )
    }

    /**
     * Processes the image.
     */
    @Synchronized
    override fun process2(
        data: ByteBuffer?,
        frameMetadata: FrameMetadata?,
    ) {
        pendingMetadata = frameMetadata
        pendingData = data

        if (processingData == null && processingMetadata == null) {
            processPending()
        }
    }

    /**
     * Frames are only processed while this returns true.
     */
    open fun isPaused(): Boolean = paused

    override fun stop() {
        // Shutting both executors drops queued worker jobs and main-thread callbacks, so no
        // completion calls processPending afterward.
        mainExecutor.shutdown()
        workerExecutor.shutdown()
        stopped = true
    }

    /**
     * Sets the flag checked by [isPaused].
     *
     * @param paused if true, the frame in progress is reset so that the next frame gets processed.
     */
    open fun setPaused(paused: Boolean) {
        this.paused = paused
        // Clearing the in-progress frame lets the next process2 call start detection at once, even
        // if an earlier detection has not completed.
        if (paused) {
            processingData = null
            processingMetadata = null
        }
    }

    protected abstract fun detectImage(image: com.google.mlkit.vision.common.InputImage?): com.google.android.gms.tasks.Task<T>
    protected abstract fun onResults(results: T)
    protected abstract fun onDetectionFailed(e: Exception)

    companion object {
    }
}
