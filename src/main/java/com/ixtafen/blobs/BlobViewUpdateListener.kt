/*
 * Callback given the BlobView2 after an update; it can be written as a lambda.
 */
package com.ixtafen.blobs

fun interface BlobViewUpdateListener {

    fun onBlobViewUpdated(blobView: BlobView2)
}
