/*
 * Scales a BlobView2 evenly: each value FloatBlobAnimation produces from its 1f and 0f arguments
 * goes to both scaleX and scaleY, over 350 ms with a fast-out-slow-in curve.
 */
package com.ixtafen.blobs

internal class ScaleAnimation(onAnimationEnded: ((view: BlobView2) -> Unit)) : FloatBlobAnimation(
    1f,
    0f,
    animatorConfigurator = {
        it.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        it.duration = 350
    },
    onAnimationUpdated = { value, view -> applyScale(value, view) },
    onAnimationEnded = onAnimationEnded
) {
    companion object {
        private fun applyScale(value: Float, view: BlobView2) {
            with(view) {
                scaleX = value
                scaleY = value
            }
        }
    }
}
