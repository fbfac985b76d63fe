/*
 * Enumerates three positions, TOP, CENTER and BOTTOM, as one closed choice.
 */
package com.ixtafen.core.ui.utils

enum class CropType {
    TOP,
    CENTER,
    BOTTOM
}
