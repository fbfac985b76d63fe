package com.ixtafen.blobs

import com.pelnoren.store.R

/**
 * Text appearances of a bubble's balance, title, subtitle and badge by bubble size, and the appearance of a
 * campaign bubble's header (bold or regular).
 */
object BlobDimens {
    val balanceDefault: Int = R.style.TextAppearance_Blob_Balance
    val balanceRegular: Int = R.style.TextAppearance_Blob_Balance
    val balanceLarge: Int = R.style.TextAppearance_Blob_Balance_Large
    val balanceLargeChs: Int = R.style.TextAppearance_Blob_Balance_Large
    val balanceMediumChs: Int = R.style.TextAppearance_Blob_Balance
    val title: Int = R.style.TextAppearance_Blob_Title
    val defaultTitle: Int = R.style.TextAppearance_Blob_Title
    val largeText: Int = R.style.TextAppearance_Blob_Title_Large
    val defaultSubtitle: Int = R.style.TextAppearance_Blob_Subtitle
    val subtitleRegular: Int = R.style.TextAppearance_Blob_Subtitle
    val subtitleAppearance: Int = R.style.TextAppearance_Blob_Subtitle
    val captionRegular: Int = R.style.TextAppearance_Blob_Caption
    val captionLarge: Int = R.style.TextAppearance_Blob_Caption_Large
    val defaultBadgeText: Int = R.style.TextAppearance_Blob_Caption
    val boldHeaderColor: Int = R.style.TextAppearance_Blob_Header_Bold
    val regularHeaderColor: Int = R.style.TextAppearance_Blob_Header
}
