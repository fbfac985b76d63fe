/*
 * Sealed type for the animations a blob view can play; playBlobAnimation branches on its
 * implementations.
 */
package com.ixtafen.blobs

sealed interface BlobAnimation
