package com.ixtafen.blobs

/**
 * Which half of a halved bubble was tapped; passed along with the click as its extra.
 */
enum class HalvedBlobHalf : BlobEventExtra {
    TOP,
    BOTTOM,
}
