/*
 * Puts a device feedback action behind perform(); the one subtype here vibrates either once or
 * along a waveform pattern.
 */
package app.scanner

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import app.binding2.getVibrator

sealed class Feedback constructor(protected val context: Context) {
  abstract fun perform()

  class VibrationFeedback constructor(
    context: Context,
    private val duration: Long = 300L,
    private val pattern: LongArray? = null
  ) : Feedback(context) {

    @SuppressLint("MissingPermission")
    override fun perform(): Unit {
      // A non-null pattern takes priority over duration; a repeat index of -1 plays it once, and
      // -1 amplitude means the default.
      val effect: VibrationEffect =
        pattern?.let {
          VibrationEffect.createWaveform(pattern, -1)
        } ?: VibrationEffect.createOneShot(duration, -1)
      context.getVibrator()?.vibrate(effect)
    }
  }
}
