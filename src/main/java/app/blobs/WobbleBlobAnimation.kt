/*
 * Rocks the blob back and forth: the animated value goes from -1 to 1 and maps to a rotation that
 * peaks at ±angle. At the end, the rotation is reset and the blob's own animation starts.
 */
package app.blobs

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.ixtafen.blobs.BlobView2
import com.ixtafen.blobs.FloatBlobAnimation
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.sign

class WobbleBlobAnimation(
    duration: Long = 300L,
    repeatCount: Int = 3,
    angle: Int = 12,
) : FloatBlobAnimation(
    -1.0f,
    1.0f,
    animatorConfigurator = { animator -> configureAnimator(duration, repeatCount, animator) },
    onAnimationUpdated = { f, blobView -> rotateBlob(angle, f, blobView) },
    onAnimationEnded = { blobView -> resetBlobWithDuration(duration, blobView) }
) {
    companion object {
        /**
         * `repeatCount` counts extra passes, so the default 3 gives four passes of 300 ms each.
         */
        private fun configureAnimator(duration: Long, repeatCount: Int, animator: ValueAnimator) {
            animator.apply {
                interpolator = LinearInterpolator()
                this.duration = duration
                this.repeatCount = repeatCount
            }
        }

        private fun rotateBlob(angle: Int, f: Float, blobView: BlobView2) {
            // Zero at f = -1, 0 and 1, and ±angle at f = ±0.5. For example, f = 0.5 gives 1·(1 −
            // 0)·12 = 12, and f = 1 gives 1·(1 − 1)·12 = 0.
            blobView.rotation = sign(f) * (1 - (0.5f - abs(f)).absoluteValue * 2) * angle
        }

        private fun resetBlobWithDuration(duration: Long, blobView: BlobView2) {
            blobView.rotation = 0f
            // With the default 300 ms, the follow-up animation gets 750 ms.
            blobView.startAnimation((duration * 2.5).toLong())
        }
    }
}
