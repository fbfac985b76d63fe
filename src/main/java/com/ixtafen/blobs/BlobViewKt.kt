/*
 * Top-level helpers that forward to a BlobLayout or set a view's bottom margin or text color,
 * doing nothing when the value is null.
 */
@file:JvmName("BlobViewKt")

package com.ixtafen.blobs

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

fun setBlobs(view: BlobLayout, blobs: List<Blob>, animateBlobs: Boolean) {
    view.setBlobs(blobs, animateBlobs)
}

fun setBottomMargin(view: View, margin: Int?) {
    margin ?: return
    // Only the bottom margin changes, and the view's layout params must be MarginLayoutParams.
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        setMargins(
            leftMargin,
            topMargin,
            rightMargin,
            margin
        )
    }
}

fun setTextColor(view: TextView, color: Int?) {
    color ?: return
    view.setTextColor(color)
}
