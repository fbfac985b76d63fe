package com.ixtafen.blobs

/**
 * Receives a BlobView each time one is reported as updated.
 */
interface BlobViewUpdateListener {

    fun onBlobViewUpdated(blobView: BlobView)
}
