/*
 * Wraps a kotlinx Instant in a Parcelable, with the TypeParceler annotation telling Parcelize to
 * write and read the Instant through InstantParceler.
 */
package com.ixtafen.core.ui.datetime

import android.os.Parcelable
import androidx.annotation.Keep
import datetime.InstantParceler
import kotlinx.datetime.Instant
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Keep
@Parcelize
@TypeParceler<Instant, InstantParceler>()
data class InstantArgument(val value: Instant) : Parcelable
