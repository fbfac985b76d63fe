/*
 * Holds the theme's button and toolbar sizes, provided through LocalDimens.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.ui.unit.Dp

data class Dimens(
    val buttonHeight: Dp,
    val buttonHeightLarge: Dp,
    val buttonRadius: Dp,
    val toolbarHeight : Dp,
)
