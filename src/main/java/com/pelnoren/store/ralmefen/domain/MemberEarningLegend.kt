/*
 * A parcelable legend with title, description and note text resources, a list of tier details and
 * an AboutType, so it can travel between Android components.
 */
package com.pelnoren.store.ralmefen.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.ixtafen.core.resources.TextResource
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MemberEarningLegend(
    val title: TextResource,
    val description: TextResource,
    val note: TextResource,
    val details: List<TiersDetailsLegend>,
    val aboutType: AboutType
) : Parcelable
