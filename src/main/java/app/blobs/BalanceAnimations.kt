/*
 * Sets a blob view's balance either at once, followed by the callback, or by counting to it with a
 * random rotation of the animation view.
 */
package app.blobs

import com.ixtafen.blobs.BlobView2
import kotlin.math.max
import kotlin.random.Random

internal fun setBalanceWithCallback(blobView: BlobView2, onEnded: () -> Unit, balance: Float) {
    blobView.onSetBalanceValue(onEnded, balance)
}

internal fun animateBalance(blobView: BlobView2, balance: Float) {
    blobView.countBalanceTo(balance)
}

private fun BlobView2.onSetBalanceValue(onEnded: () -> Unit, balance: Float) {
    this.balanceView.setValue(balance)
    onEnded()
}

private fun BlobView2.countBalanceTo(balance: Float) {
    // Counts 350 ms shorter than the animation but never under 700 ms. For example, 2000 gives
    // 1650 and 900 gives 700.
    this.balanceView.setBalanceAnimationDuration(
        max((binding.animationView.duration - 350L), 700L)
    )
    this.balanceView.setTargetValue(balance)
    binding.animationView.rotation = Random.nextInt(0, 360).toFloat()
}
