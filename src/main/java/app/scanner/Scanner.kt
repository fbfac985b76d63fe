/*
 * Contract for a scanner that supplies its own view, follows host lifecycle calls and reports
 * scans to a listener.
 */
package app.scanner

import android.content.Context
import android.graphics.RectF
import android.view.View

interface Scanner {

  fun setFeedback(feedback: Feedback)

  fun createView(context: Context): View

  fun onStart()

  fun onPause()

  fun onResume()

  fun onStop()

  fun onDestroy()

  fun setScanArea(scanArea: RectF?)

  fun setScanResultListener(listener: ScanResultListener)

  fun clear()
}
