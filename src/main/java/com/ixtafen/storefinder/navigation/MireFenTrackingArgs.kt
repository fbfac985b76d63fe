/*
 * Parcelable tracking data for navigation arguments; updateEvent is null unless given.
 */
package com.ixtafen.storefinder.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MireFenTrackingArgs(
	val screen: SimpleTrackingPage,
	val segment: String,
	val updateEvent: String? = null
) : Parcelable
