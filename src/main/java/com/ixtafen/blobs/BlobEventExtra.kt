/*
 * Marker type for optional extra data passed along with a blob click.
 */
package com.ixtafen.blobs

interface BlobEventExtra
