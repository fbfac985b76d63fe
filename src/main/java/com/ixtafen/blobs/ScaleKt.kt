/*
 * Multiplies an Int by a ratio and truncates: 10.scale(0.25f) is 2.
 */
package com.ixtafen.blobs

fun Int.scale(scaleRatio: Float) =  (this * scaleRatio).toInt()
