package com.ixtafen.storefinder.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Must be Parcelable because MireFenTrackingArgs, itself Parcelable, holds one as screen.
 */
@Keep
@Parcelize
data class SimpleTrackingPage(
	val id: String,
	val title: String
) : Parcelable
