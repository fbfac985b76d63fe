package app.scanner

import android.content.Context
import android.graphics.RectF
import android.view.View

interface Scanner {

  /**
   * Feedback is nullable, so a scanner may run without any.
   */
  fun setFeedback(feedback: Feedback?)

  fun createView(context: Context): View

  fun onStart()

  fun onPause()

  fun onResume()

  fun onStop()

  fun onDestroy()

  fun setScanArea(scanArea: RectF)

  fun setScanResultListener(listener: ScanResultListener)

  fun clear()
}
