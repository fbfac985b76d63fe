/*
 * Hosts one full-size SurfaceView and starts a camera source on its holder only when two things
 * are both true: a start has been requested and the surface exists. start() stores the source and
 * sets a pending flag. The surface callback and onLayout each retry startPreviewIfReady, so
 * whichever comes last starts the camera, and the flag is then cleared so each request starts it
 * once. release() stops the source and removes the surface view, and a later start() builds a new
 * view.
 */
package camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import app.logging.Logger

/**
 * Preview the camera image in the screen.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var mSurfaceView: SurfaceView? = null
    /**
     * Set by start() and cleared only after the source has started; startPreviewIfReady needs both
     * this flag and mSurfaceAvailable to be true.
     */
    private var mStartPending = false
    private var mSurfaceAvailable = false
    private var mCameraSource: CameraSource? = null

    init {
        createSurfaceView()
    }

    private fun createSurfaceView() {
        // Both init and every start() call come here, so the guard keeps it to a single view;
        // after release() sets the field to null, the next start() builds a new one.
        if (mSurfaceView == null) {
            mSurfaceView = SurfaceView(context)
            mSurfaceView!!.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            mSurfaceView!!.holder.addCallback(SurfaceCallback())
            addView(mSurfaceView)
        }
    }

    @Throws(Exception::class)
    private fun startPreviewIfReady() {
        if (mStartPending && mSurfaceAvailable) {
            mCameraSource?.start(mSurfaceView?.holder)
            requestLayout()
            // If start throws, this line is skipped and the request stays pending, so the next
            // layout pass or surface creation tries again.
            mStartPending = false
        }
    }

    fun stop() {
        mCameraSource?.release()
        mCameraSource = null
    }

    @Throws(Exception::class)
    fun start(cameraSource: CameraSource?) {
        createSurfaceView()
        if (cameraSource == null) {
            // A null argument stops the current source before it is dropped; mStartPending is left
            // as it was.
            mCameraSource?.stop()
        }
        mCameraSource = cameraSource
        if (mCameraSource != null) {
            mStartPending = true
            startPreviewIfReady()
        }
    }

    fun release() {
        if (mCameraSource != null) {
            mCameraSource!!.stop()
        }
        // Releases the surface, drops the view and clears availability, so no preview can start
        // until start() creates a new view and its surface is created.
        mSurfaceView?.holder?.surface?.release()
        mSurfaceView = null
        mSurfaceAvailable = false
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top

        for (i in 0 until childCount) {
            // Every child is given the full bounds of this view.
            getChildAt(i).layout(0, 0, width, height)
        }

        try {
            startPreviewIfReady()
        } catch (e: Exception) {
            Logger.warn(e)
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            mSurfaceAvailable = true
            try {
                startPreviewIfReady()
            } catch (e: Exception) {
                Logger.warn(e, "Could not start camera source.")
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            // A pending start then waits for a new surfaceCreated.
            mSurfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Logger.debug("surfaceChanged")
        }
    }
}
