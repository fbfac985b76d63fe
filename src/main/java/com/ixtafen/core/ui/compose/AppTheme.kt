/*
 * Reads the current palette, dimensions and typography from composition locals, so these getters
 * work only during composition.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.runtime.Composable

object AppTheme {
    val colors: Colors
        @Composable get() {
            return LocalColors.current
        }

    val dimens: Dimens
        @Composable get() {
            return LocalDimens.current
        }

    val typography: Typography
        @Composable get() {
            return LocalTypography.current
        }
}
