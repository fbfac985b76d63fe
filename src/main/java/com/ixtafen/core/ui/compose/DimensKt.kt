package com.ixtafen.core.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This default is used when no IxtafenTheme provides dimens.
 */
val LocalDimens = staticCompositionLocalOf { createDimens() }

/**
 * Private, so only this default set exists here.
 */
private fun createDimens(): Dimens =
    Dimens(

        buttonHeight = 32.dp,
        buttonHeightLarge= 40.dp,
        toolbarHeight = 48.dp,
        buttonRadius = 4.dp,
    )

// The other names buttons use for the sizes above, and the space around them.
val Dimens.buttonCornerRadius: Dp get() = buttonRadius
val Dimens.buttonShape: Dp get() = buttonRadius
val Dimens.buttonPaddingWide: Dp get() = 8.dp
val Dimens.buttonPaddingCompact: Dp get() = 4.dp
val Dimens.linkPadding: Dp get() = 4.dp
val Dimens.linkPaddingWithIcon: Dp get() = 8.dp
