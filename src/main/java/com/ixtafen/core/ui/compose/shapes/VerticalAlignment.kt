/*
 * Lists three vertical placements; ordinals run top to bottom, zero to two.
 */
package com.ixtafen.core.ui.compose.shapes

enum class VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM
}
