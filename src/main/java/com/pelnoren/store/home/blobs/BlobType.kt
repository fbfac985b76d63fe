/*
 * Lists the blob kinds, which serve as Blob markers when blobs are assigned to slots.
 */
package com.pelnoren.store.home.blobs

import com.ixtafen.blobs.Blob

enum class BlobType : Blob.BlobMarker {
    BONUS,
    FEEDBACK,
    FLYERS,
    GAMES,
    MEMBER_EARNINGS,
    PHARMACY,
    SHOPPING_LIST,
    REWARDS,
    STAMP_CARDS,
}
