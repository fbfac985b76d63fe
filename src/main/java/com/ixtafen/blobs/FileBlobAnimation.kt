/*
 * Holds a named animation file with repeat count, size and optional lifecycle hooks run on the
 * view.
 */
package com.ixtafen.blobs

open class FileBlobAnimation(
    val fileName: String,
    val repeatCount: Int,
    val size: Int,
    val onAnimationStarted: (BlobView2.() -> Unit)? = null,
    val onAnimationEnded: (BlobView2.() -> Unit)? = null,
    val onAnimationCancelled: (BlobView2.() -> Unit)? = null,
    val onAnimationRepeat: (BlobView2.() -> Unit)? = null
) : BlobAnimation
