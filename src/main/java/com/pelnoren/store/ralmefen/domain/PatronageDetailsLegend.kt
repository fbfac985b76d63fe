/*
 * A parcelable pair of plain strings, a value and its description, used as rows of
 * PatronageLegend.
 */
package com.pelnoren.store.ralmefen.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PatronageDetailsLegend(
    val value: String,
    val description: String,
) : Parcelable
