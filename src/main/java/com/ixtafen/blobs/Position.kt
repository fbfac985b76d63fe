/*
 * Immutable float x and y pair with value-based equality.
 */
package com.ixtafen.blobs

data class Position(val x: Float, val y: Float)
