package com.ixtafen.blobs

/**
 * Callbacks are optional and run with the BlobView as receiver.
 */
open class FileBlobAnimation(
    val fileName: String,
    val repeatCount: Int,
    val size: Int,
    val onAnimationStarted: (BlobView.() -> Unit)? = null,
    val onAnimationEnded: (BlobView.() -> Unit)? = null,
    val onAnimationCancelled: (BlobView.() -> Unit)? = null,
    val onAnimationRepeat: (BlobView.() -> Unit)? = null
) : BlobAnimation
