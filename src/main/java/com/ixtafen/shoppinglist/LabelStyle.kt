/*
 * Picks whether a text offer label is drawn with a filled background or as a colored outline.
 */
package com.ixtafen.shoppinglist

enum class LabelStyle {
    FILLED,
    OUTLINED
}
