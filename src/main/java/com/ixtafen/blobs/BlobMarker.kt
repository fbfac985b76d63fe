/*
 * Empty marker interface with no members, so any type can implement it.
 */
package com.ixtafen.blobs

interface BlobMarker
