/*
 * Grows a blob view from zero to full scale over 350 ms with easing. It then pins the scale at 1
 * and plays the blob's own animation, if it has one, so the two run in sequence.
 */
package com.ixtafen.blobs

import interpolator.EasingInterpolator

class ScaleUpBlobAnimation(blob: Blob) :
    FloatBlobAnimation(
        fromValue = 0f,
        toValue = 1f,
        animatorConfigurator = {
            it.interpolator = EasingInterpolator()
            it.duration = 350
        },
        onAnimationUpdated = { progress, view ->
            view.scaleX = progress
            view.scaleY = progress
        },
        onAnimationEnded = { view ->
            view.scaleX = 1f
            view.scaleY = 1f
            blob.animation?.run { view.playBlobAnimation(this) }
        },
    )
