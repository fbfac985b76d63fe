package com.ixtafen.core.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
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
