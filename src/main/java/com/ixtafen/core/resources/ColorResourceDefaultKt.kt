/*
 * Null-to-default fallback and hex-string shortcut for ColorResource.
 */
package com.ixtafen.core.resources

inline fun ColorResource?.orDefault(): ColorResource {
    return this ?: ColorResource.getDefault()
}

fun String.toColorResource(): ColorResource = ColorResource.ofHex(this)
