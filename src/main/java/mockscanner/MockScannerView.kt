/*
 * Stands in for a camera scanner with a form. Buttons deliver the typed text as a QR, EAN or
 * unsupported scan, or a dialog delivers a picked MockInputData entry. Each delivery calls the
 * registered ScanResultListener and then the Feedback. Lifecycle callbacks do nothing. onDestroy
 * and clear drop the listener, after which deliveries reach only the feedback. setScanArea changes
 * the layout only after createView has stored the view, though the rect is kept either way.
 */
package mockscanner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.accessibility.makeNotImportant
import app.scanner.Feedback
import app.scanner.Scanner
import app.scanner.ScanResultListener
import app.scanner.ui.R
import app.viewutils.layoutInflater
import com.ixtafen.scanner.Symbology

internal class MockScannerView(private val mockInputData: List<MockInputData>) : Scanner {

  private var scannerResultListener: ScanResultListener? = null
  private var feedback: Feedback? = null

  override fun setScanResultListener(scannerResultListener: ScanResultListener) {
    this.scannerResultListener = scannerResultListener
  }

  override fun setFeedback(feedback: Feedback) {
    this.feedback = feedback
  }

  /**
   * The top of the scan area becomes the view's top padding, so the form starts below it; a null
   * rect leaves the padding untouched.
   */
  override fun setScanArea(value: RectF?) {
    previewRect = value
    view?.apply {
      value?.let { rectF ->
        setPadding(paddingLeft, rectF.top.toInt(), paddingRight, paddingBottom)
      }
    }
  }

  private var view: View? = null

  private var previewRect: RectF? = null

  override fun onStart() {
    // NO-OP
  }

  override fun onStop() {
    // NO-OP
  }

  override fun onResume() {
    // NO-OP
  }

  override fun onPause() {
    // NO-OP
  }

  override fun onDestroy() {
    scannerResultListener = null
  }

  @SuppressLint("InflateParams")
  override fun createView(context: Context): View {
    // Inflated without a parent, so no root layout params are applied. The reference is kept so
    // later setScanArea calls can adjust the padding.
    val view = context.layoutInflater.inflate(R.layout.mock_scanner, null, false).also {
      this.view = it
    }
    view.findViewById<EditText>(R.id.mock_input).let { input ->
      input.makeNotImportant()
      view.findViewById<View>(R.id.mock_qr_button).apply {
        makeNotImportant()
        setOnClickListener {
          input.deliverTextResult(Symbology.QR)
        }
      }
      view.findViewById<View>(R.id.mock_ean_button).apply {
        makeNotImportant()
        setOnClickListener {
          input.deliverTextResult(Symbology.EAN)
        }
      }
      view.findViewById<View>(R.id.mock_unsupported_button).apply {
        makeNotImportant()
        setOnClickListener {
          input.deliverTextResult(Symbology.UNSUPPORTED)
        }
      }
      view.findViewById<View>(R.id.mock_list_button).apply {
        makeNotImportant()
        setOnClickListener { clicked ->
          // Lets the user pick one of the predefined mock inputs
          AlertDialog.Builder(clicked.context)
            .setSingleChoiceItems(mockInputData.map { it.title }.toTypedArray(), -1) { dialog, i ->
              dialog.dismiss()
              // i is the chosen row, and the titles were mapped in list order, so the index picks
              // the same entry. The dialog closes before the result is delivered.
              deliverResult(mockInputData[i].data, mockInputData[i].type)
            }
            .show()
        }
      }
    }
    return view
  }

  private fun EditText.deliverTextResult(symbology: Symbology) {
    // Sends whatever the field holds at click time, including an empty string.
    deliverResult(text.toString(), symbology)
  }

  private fun deliverResult(data: String, symbology: Symbology) {
    // The listener runs first, then the feedback; either one, if unset, is skipped.
    scannerResultListener?.onScanResult(data, symbology)
    feedback?.perform()
  }

  override fun clear() {
    scannerResultListener = null
  }
}
