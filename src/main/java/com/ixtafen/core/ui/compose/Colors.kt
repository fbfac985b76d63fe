/*
 * Holds the whole colour palette as one immutable value that IxtafenTheme provides and
 * AppTheme.colors returns.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Every field is required, so a variant can be built by calling copy() on createColors() and
 * overriding only the entries that differ.
 */
data class Colors(
    val primary: Color,
    val secondary: Color,
    val background: Color,
    val surface: Color,

    val core: Color,
    val coreInverted: Color,
    val divider: Color,
    val dividerStrong: Color,

    val overlay: Color,
    val overlayDark: Color,
    val inactive: Color,

    val info: Color,
    val infoBackground: Color,
    val error: Color,
    val success: Color,

    val interactiveInactive: Color,
    val interactiveOnInactive: Color,
    val interactivePrimary: Color,
    val interactiveOnPrimary: Color,

    val illustrationPrimaryDark: Color,

    val textH1: Color,
    val textH2: Color,
    val textH3: Color,
    val textH4: Color,
    val textH5: Color,
    val textH6: Color,
    val textBody: Color,
    val textSmall: Color,
    val textLabel: Color,
    val textLink: Color,
    val textLinkInverted: Color,
    val textCore: Color,
    val textCoreInverted: Color,
    val textReduced: Color,
    val textReducedInverted: Color

)
