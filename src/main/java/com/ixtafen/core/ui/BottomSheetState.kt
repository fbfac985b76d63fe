/*
 * Names the three states a bottom sheet can be in.
 */
package com.ixtafen.core.ui

enum class BottomSheetState {
    COLLAPSED, EXPANDED, HIDDEN
}
