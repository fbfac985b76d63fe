package ui.binding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.ColorFilter
import app.binding2.isAnimationEnabled
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.ixtafen.core.resources.ColorResource

/**
 * Plays a Lottie composition and reports its start and repeat events.
 * When animations are disabled, both callbacks are invoked at once and nothing is played.
 * @param view The Lottie animation view.
 * @param lottieComposition The Lottie composition.
 * @param lottieRepeatCount The Lottie repeat count.
 * @param lottieOnAnimationStarted The function to be called when the Lottie animation starts.
 * @param lottieOnAnimationRepeated The function to be called when the Lottie animation repeats.
 */
fun playWithCallbacks(
    view: LottieAnimationView,
    lottieComposition: LottieComposition?,
    lottieRepeatCount: Int,
    lottieOnAnimationStarted: () -> Unit,
    lottieOnAnimationRepeated: () -> Unit,
) {
    val context = view.context
    // Both callbacks still fire once, right away, so callers that wait on them carry on without
    // the animation.
    if (!isAnimationEnabled(context)){
        lottieOnAnimationStarted()
        lottieOnAnimationRepeated()
        return
    }
    // With a null composition nothing is played and neither callback is invoked.
    if (lottieComposition != null) {
        view.removeAllAnimatorListeners()
        view.repeatCount = lottieRepeatCount
        view.setComposition(lottieComposition)
        // A new listener is attached on each call that reaches this point.
        view.addAnimatorListener(object : AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                lottieOnAnimationStarted()
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                lottieOnAnimationRepeated()
            }
        })
        view.playAnimation()
    }
}

/**
 * Sets the repeat count of the Lottie animation and plays it.
 * A repeat count of 0 calls [LottieAnimationView.k] instead; nothing happens when animations are disabled.
 * @param lottieRepeatCount The Lottie repeat count.
 */
fun LottieAnimationView.setLottieRepeat(lottieRepeatCount: Int) {
    // With animations disabled, repeatCount is left unchanged as well.
    if (!isAnimationEnabled(context)) return
    // A count of 0 leaves repeatCount as it was and calls cancelAnimation() instead of playAnimation().
    if (lottieRepeatCount == 0) {
        cancelAnimation()
    } else {
        repeatCount = lottieRepeatCount
        playAnimation()
    }
}

/**
 * Applies a color filter to the Lottie animation, only when [color] is not the default.
 */
fun LottieAnimationView.applyColorFilter(color: ColorResource, keyPath: KeyPath?) {
    // A default color leaves the composition with its own colors.
    if (!color.isNotDefault()) return
    val resolvedColor = color.resolve(context)
    
    val colorFilter = SimpleColorFilter(resolvedColor)
    // Every layer matched by the key path gets this same fixed filter.
    val callback = LottieValueCallback<ColorFilter>(colorFilter)
    
    // Without a key path, the ** wildcard targets all layers in the Lottie composition
    addValueCallback(
        keyPath ?: KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        callback
    )
}
