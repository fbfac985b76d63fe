/*
 * A file-based blob animation that starts counting toward the balance when it starts. When it ends
 * or is cancelled, it sets the final balance directly and then calls `onBlobAnimationEnded`.
 */
package app.blobs

import com.ixtafen.blobs.BlobView2
import com.ixtafen.blobs.FileBlobAnimation

class BalanceBlob(
    balance: Float,
    fileName: String,
    onBlobAnimationStarted: (() -> Unit)? = null,
    onBlobAnimationEnded: () -> Unit,
) : FileBlobAnimation(fileName,
    0,
    480,
    onAnimationStarted = {
        startBalanceAnimation(onBlobAnimationStarted, balance, this)
    },
    onAnimationCancelled = {
        setBalanceOnEnd(onBlobAnimationEnded, balance, this)
    },
    onAnimationEnded = { setBalanceOnAnimationEnd(onBlobAnimationEnded, balance, this) }
) {
    companion object {
        /**
         * The caller's start hook runs before the count begins.
         */
        private fun startBalanceAnimation(onStarted: (() -> Unit)?, balance: Float, blobView: BlobView2) {
            onStarted?.invoke()
            animateBalance(blobView, balance)
        }

        /**
         * On cancel the final value is still set, so the view never stays mid-count.
         */
        private fun setBalanceOnEnd(onEnded: () -> Unit, balance: Float, blobView: BlobView2) {
            setBalanceWithCallback(blobView, onEnded, balance)
        }

        private fun setBalanceOnAnimationEnd(
            onEnded: () -> Unit,
            balance: Float,
            blobView: BlobView2
        ) {
            setBalanceWithCallback(blobView, onEnded, balance)
        }
    }
}
