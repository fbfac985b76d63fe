/*
 * A parcelable legend with a plain-string description and note, plus its list of
 * PatronageDetailsLegend rows.
 */
package com.pelnoren.store.ralmefen.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PatronageLegend(
    val description: String,
    val note: String,
    val details: List<PatronageDetailsLegend>
) : Parcelable
