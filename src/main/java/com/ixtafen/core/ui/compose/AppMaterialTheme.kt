/*
 * Installs the app theme for a composable subtree by providing the palette, dimensions,
 * typography, full content alpha, a ripple indication and minimum touch-target enforcement as
 * composition locals, then wrapping the content in the body text style; AppMaterialTheme only
 * forwards to IxtafenTheme.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Each parameter defaults to the value already in scope, so a nested call with no arguments keeps
 * the outer theme, and one argument overrides only that part.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IxtafenTheme(
    colors: Colors = AppTheme.colors,
    dimens: Dimens = AppTheme.dimens,
    typography: Typography = AppTheme.typography,
    content: @Composable () -> Unit
) {
    // The content lambda runs inside this provider, so AppTheme.typography there already returns
    // the typography passed in, not the outer one.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalContentAlpha provides ContentAlpha.high,
        LocalDimens provides dimens,
        LocalIndication provides ripple(),
        LocalTypography provides typography,
        LocalMinimumInteractiveComponentEnforcement provides true,
        content = {
            ProvideTextStyle(AppTheme.typography.body, content)
        })
}

/** The name screens call the theme by. */
@Composable
fun AppMaterialTheme(
    colors: Colors = AppTheme.colors,
    dimens: Dimens = AppTheme.dimens,
    typography: Typography = AppTheme.typography,
    content: @Composable () -> Unit
) = IxtafenTheme(colors, dimens, typography, content)
