/*
 * Legend entry of title, description and cash earnings percentage; @Parcelize generates its
 * Parcelable code so it can travel in a Bundle.
 */
package com.pelnoren.store.ralmefen.domain

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TiersDetailsLegend(
    val title: String,
    val description: String,
    val cashEarningsPercentage: Double,
) : Parcelable
