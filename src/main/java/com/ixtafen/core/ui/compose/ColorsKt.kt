/*
 * Defines the default light palette, the composition local that carries it, and alias properties
 * that map other colour names onto palette fields. createColors builds a new Colors on each call,
 * and LocalColors uses it only as its fallback. The aliases hold no values of their own and read
 * from whichever palette they are called on.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: replacing the provided palette recomposes the whole subtree below the provider.
 * The default applies only where no IxtafenTheme provides one.
 */
val LocalColors = staticCompositionLocalOf { createColors() }

/**
 * Colours are ARGB longs: overlayDark 0x99000000 is black at alpha 0x99 = 153/255, about 60%
 * opaque, while overlay is fully opaque black. The heading, body and small text entries share one
 * value, as do primary and interactivePrimary, yet each is set separately here, so changing one
 * leaves its twins unchanged.
 */
fun createColors(): Colors =
    Colors(
        primary = Color(0xFF127554),
        secondary = Color(0xFF8C7FFA),
        background = Color(0xFFF4F8F7),
        surface = Color(0xFFFFFFFF),

        core = Color(0xFF000000),
        coreInverted = Color(0xFFFFFFFF),
        divider = Color(0xFFEBEBEB),
        dividerStrong = Color(0xFF959595),

        overlay = Color(0xFF000000),
        overlayDark = Color(0x99000000),
        inactive = Color(0xFFBBBBBB),

        info = Color(0xFF38648F),
        infoBackground = Color(0xFFECF0F4),
        error = Color(0xFFEF0D0D),
        success = Color(0xFF12872A),

        interactiveInactive = Color(0xFFEBEBEB),
        interactiveOnInactive = Color(0xFFBBBBBB),
        interactivePrimary = Color(0xFF127554),
        interactiveOnPrimary = Color(0xFFFFFFFF),

        illustrationPrimaryDark = Color(0xFF003A40),

        textH1 = Color(0xFF000033),
        textH2 = Color(0xFF000033),
        textH3 = Color(0xFF000033),
        textH4 = Color(0xFF000033),
        textH5 = Color(0xFF000033),
        textH6 = Color(0xFF000033),
        textBody = Color(0xFF000033),
        textSmall = Color(0xFF000033),
        textLabel = Color(0xFF000000),
        textLink = Color(0xFF089265),
        textLinkInverted = Color(0xFFD9F3EA),
        textCore = Color(0xFF000033),
        textCoreInverted = Color(0xFFF9FEFE),
        textReduced = Color(0xFF666666),
        textReducedInverted = Color(0xFFB3B3B3)
    )

// The other names screens use for the colours above.
val Colors.colorPrimary: Color get() = primary
/**
 * These getters forward to fields, so onPrimary, onNegative and onSuccess all follow coreInverted,
 * and disabled and placeholder both follow inactive; a copy() that changes the target changes
 * every alias of it.
 */
val Colors.onPrimary: Color get() = coreInverted
val Colors.text: Color get() = textBody
val Colors.textPrimary: Color get() = textCore
val Colors.inactiveText: Color get() = textReduced
val Colors.disabled: Color get() = inactive
val Colors.border: Color get() = divider
val Colors.negative: Color get() = error
val Colors.onNegative: Color get() = coreInverted
val Colors.onSuccess: Color get() = coreInverted
val Colors.placeholder: Color get() = inactive
val Colors.sheetBackground: Color get() = surface
val Colors.dragHandle: Color get() = dividerStrong
