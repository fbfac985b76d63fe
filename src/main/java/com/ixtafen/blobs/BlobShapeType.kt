/*
 * Outline styles a blob may take: round or serrated.
 */
package com.ixtafen.blobs

enum class BlobShapeType {
    ROUND,
    SERRATED
}
