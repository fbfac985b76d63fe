/*
 * Defines the app's default Compose text styles and the other names screens use for them.
 * createTypography builds each style from a size, a weight and a derived line height, and
 * LocalTypography starts from that set.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** This default is used when no IxtafenTheme provides typography. */
val LocalTypography = staticCompositionLocalOf { createTypography() }

/**
 * The line height defaults to six more than the font size, so style(16) gives 16sp text on 22sp
 * lines and style(48) gives 48sp text on 54sp lines.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

/**
 * Several entries share values but are separate styles. For example, h1 and amountLarge are both
 * 32sp bold, so either can change without touching the other.
 */
fun createTypography(): Typography =
    Typography(
        h1 = style(32, FontWeight.Bold),
        h2 = style(28, FontWeight.Bold),
        h3 = style(24, FontWeight.Bold),
        h3Light = style(24, FontWeight.Light),
        h4 = style(20, FontWeight.Bold),
        h5 = style(18, FontWeight.SemiBold),
        h6 = style(16, FontWeight.SemiBold),
        amountLarge = style(32, FontWeight.Bold),
        amountHuge = style(48, FontWeight.Bold),
        bodyRegular = style(16),
        bodyMedium = style(16, FontWeight.Medium),
        button = style(16, FontWeight.SemiBold),
        buttonSmall = style(14, FontWeight.SemiBold),
        label = style(12, FontWeight.Medium),
        link = style(16, FontWeight.Medium),
        small = style(14),
        smallSemiBold = style(14, FontWeight.SemiBold),
        smaller = style(12),
        blobText = style(14),
        blobTextBold = style(14, FontWeight.Bold),
        blobSmallText = style(12),
        blobSmallTextBold = style(12, FontWeight.Bold),
        blobNumbers = style(20, FontWeight.Bold),
        blobBigNumbers = style(32, FontWeight.Bold),
    )

// The other names screens use for the styles above.
val Typography.body: TextStyle get() = bodyRegular
/**
 * Each alias reads a style from the Typography it is called on. A theme that changes bodyRegular
 * therefore also changes body and copy, and a change to h6 carries to sectionTitle and monthTitle.
 */
val Typography.copy: TextStyle get() = bodyRegular
val Typography.primaryText: TextStyle get() = bodyMedium
val Typography.secondaryText: TextStyle get() = small
val Typography.title: TextStyle get() = h4
val Typography.sheetTitle: TextStyle get() = h5
val Typography.sectionTitle: TextStyle get() = h6
val Typography.monthTitle: TextStyle get() = h6
val Typography.monthBody: TextStyle get() = small
val Typography.buttonLarge: TextStyle get() = button
val Typography.amount: TextStyle get() = amountLarge
