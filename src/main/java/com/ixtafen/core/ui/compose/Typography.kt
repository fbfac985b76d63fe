/*
 * Groups one Compose TextStyle per named text role, headings through amounts, body, buttons,
 * labels and the blob variants, into a single immutable value that can be handed around as one
 * object.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.ui.text.TextStyle as V_2

/**
 * As a data class it gets value equality and copy, so a variant can swap single styles while
 * keeping the rest.
 */
data class Typography(
    val h1: V_2,
    val h2: V_2,
    val h3: V_2,
    val h3Light: V_2,
    val h4: V_2,
    val h5: V_2,
    val h6: V_2,
    val amountLarge: V_2,
    val amountHuge: V_2,
    val bodyRegular: V_2,
    val bodyMedium: V_2,
    val button: V_2,
    val buttonSmall: V_2,
    val label: V_2,
    val link: V_2,
    val small: V_2,
    val smallSemiBold: V_2,
    val smaller: V_2,

    val blobText: V_2,
    val blobTextBold: V_2,
    val blobSmallText: V_2,
    val blobSmallTextBold: V_2,
    val blobNumbers: V_2,
    val blobBigNumbers: V_2,
)
