/*
 * Describes a float animation that playBlobAnimation runs with a ValueAnimator from fromValue to
 * toValue. Each animated value goes to onAnimationUpdated along with the view; the start and end
 * callbacks are optional.
 */
package com.ixtafen.blobs

import android.animation.ValueAnimator

typealias AnimatorConfigurator = (ValueAnimator) -> Unit

typealias FloatBlobAnimationEvent = ((BlobView2) -> Unit)?

typealias AnimationFrameListener = (Float, BlobView2) -> Unit

open class FloatBlobAnimation(
    val fromValue: Float,
    val toValue: Float,
    val animatorConfigurator: AnimatorConfigurator,
    val onAnimationStarted: FloatBlobAnimationEvent = null,
    val onAnimationUpdated: AnimationFrameListener,
    val onAnimationEnded: FloatBlobAnimationEvent = null
) : BlobAnimation
