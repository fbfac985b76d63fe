/*
 * Serializable card state that pairs activity, progress and activation count with the nested
 * details model; the JSON key cardsActivatedCount is read into cardActivatedCount.
 */
package com.ixtafen.tellenia.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class WeldeTorModel(
  public val isActive: Boolean,
  public val currentProgress: Float,
  @SerialName("cardsActivatedCount")
  public val cardActivatedCount: Int,
  public val cardDetails: WeldeTorDetailsModel,
)
