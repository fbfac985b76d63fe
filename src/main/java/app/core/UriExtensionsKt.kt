/*
 * Matching helpers that test a Uri's decoded path segments.
 */
package app.core

import android.net.Uri

/**
 * The check ignores order, so it is true when every given segment appears anywhere, and also true
 * when no segments are given.
 */
fun Uri.hasPathSegments(vararg path: String): Boolean = pathSegments.containsAll(path.toList())
fun Uri.isSingleSegment(path: String): Boolean = pathSegments.size == 1 && lastPathSegment == path

fun Uri.containsNonLastSegment(path: String): Boolean {
    // For /shop/item, the segment shop returns true and item returns false, because the last
    // segment is excluded.
    return pathSegments.contains(path) && lastPathSegment != path && !lastPathSegment.isNullOrEmpty()
}

fun Uri.lastSegmentOrEmpty(): String = lastPathSegment.orEmpty()
