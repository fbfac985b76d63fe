/*
 * Models onboarding artwork as either a drawable resource with a gravity, bottom-centred by
 * default, or a Lottie animation asset with a repeat count.
 */
package app.onboarding

import android.view.Gravity
import androidx.annotation.DrawableRes

sealed interface Illustration {
  data class DrawableIllustration(
    @DrawableRes val resId: Int,
    val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
  ) : Illustration

  data class LottieIllustration(val assetAnimationJson: String, val repeatCount: Int = -1) : Illustration
}
