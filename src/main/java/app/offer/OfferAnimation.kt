/*
 * Flies a temporary view from an offer's on-screen bounds toward the bottom centre of this
 * ViewGroup, then removes it. getBoundsOnScreen supplies the [x, y, width, height] array.
 * animateOfferActivation converts that array to group-relative margins, adds tempView there, and
 * plays three animators together: translation for the full duration, a shrink in the first quarter
 * and a fade in the last quarter. tempView is removed and onEnd runs from onAnimationEnd.
 */
package app.offer

import logging.Logger
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.binding2.setMargins

fun ViewGroup.animateOfferActivation(
    tempView: View,
    startViewBounds: IntArray,
    onEnd: () -> Unit
): Animator {

    Logger.log("offerAnim, animateOfferActivation")
    val rootXy = IntArray(2)
    getLocationOnScreen(rootXy)

    Logger.log("offerAnim, rootXy ${rootXy.joinToString()}, xyFrom ${startViewBounds.joinToString()}")

    // Screen coordinates minus the group's own screen position give margins relative to this
    // group.
    val xFrom = startViewBounds[0] - rootXy[0]
    val yFrom = startViewBounds[1] - rootXy[1]
    // Example: width 1080 and view width 600 give xTo 240, which centres the view horizontally.
    val xTo = (width - startViewBounds[2]) / 2
    // Example: height 1920 and view height 300 give yTo 1770, so half the view ends below the
    // bottom edge.
    val yTo = height - (startViewBounds[3] / 2)

    Logger.log("offerAnim, xFrom $xFrom, yFrom $yFrom, xTo $xTo, yTo $yTo")

    // Width is fixed to the source view's width; height wraps the content.
    tempView.layoutParams = ViewGroup.MarginLayoutParams(startViewBounds[2], ViewGroup.LayoutParams.WRAP_CONTENT)
    tempView.setMargins(xFrom, yFrom)
    addView(tempView)

    val animDurationGlobal: Long = 400L
    val extraDuration:Long = 500L

    val yDistance = (yTo - yFrom).toFloat()

    // extra time proportional to the share of the vertical path to travel
    val optimisticDuration = (yDistance / yTo * extraDuration).toInt()
    // Example: yFrom 500 and yTo 1770 give yDistance 1270, then 1270 / 1770 * 500 truncated to
    // 358, so animDuration is 758 and animDurationShorter is 189. A start below yTo makes
    // yDistance negative and the duration shorter than 400.
    val animDuration: Long = animDurationGlobal + optimisticDuration
    Logger.log("offerAnim, animDuration $animDuration")
    val animDurationShorter = animDuration / 4
    val xDistance = (xTo - xFrom).toFloat()

    // The fraction runs from 0 to 1 and is multiplied by both distances, so the translation is
    // measured from the margin position set above.
    val translateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animDuration
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            updateTranslation(tempView, xDistance, yDistance, this)
        }
    }

    // The shrink finishes within the first quarter, and the view stays at 0.6 for the rest of the
    // flight.
    val scaleAnimator = ValueAnimator.ofFloat(1f, 0.6f).apply {
        duration = animDurationShorter
        interpolator = DecelerateInterpolator()
        addUpdateListener {
            updateScale(tempView, this)
        }
    }

    val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        // The start is delayed so the fade ends together with the translation.
        startDelay = animDuration - animDurationShorter
        duration = animDurationShorter
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            updateAlpha(tempView, this)
        }
    }

    return AnimatorSet().apply {
        playTogether(translateAnimator, scaleAnimator, alphaAnimator)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                removeView(tempView)
                onEnd()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

private fun updateTranslation(
    v: View,
    xDist: Float,
    yDist: Float,
    animation: ValueAnimator
) {
    v.translationX = animation.animatedValue as Float * xDist
    v.translationY = animation.animatedValue as Float * yDist
}

private fun updateScale(
    v: View,
    animation: ValueAnimator
) {
    v.scaleX = animation.animatedValue as Float
    v.scaleY = animation.animatedValue as Float
}

private fun updateAlpha(
    v: View,
    animation: ValueAnimator
) {
    v.alpha = animation.animatedValue as Float
}

/**
 * Returns screen x and y, then width and height, in the order animateOfferActivation reads. Width
 * and height are zero before layout.
 */
fun View.getBoundsOnScreen(): IntArray {
    val xy = IntArray(2).apply {
        getLocationOnScreen(this)
    }
    val bounds = IntArray(4).apply {
        this[0] = xy[0]
        this[1] = xy[1]
        this[2] = width
        this[3] = height
    }
    return bounds
}
