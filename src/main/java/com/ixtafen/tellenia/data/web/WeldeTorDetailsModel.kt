/*
 * Serializable card details in which the JSON keys campaignId and activationLimit are read into
 * cardId and cardActivationLimit. The two Instant dates are marked @Contextual, so the serializers
 * module of the Json instance decides how they are encoded.
 */
package com.ixtafen.tellenia.data.web

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the nullable fields has a default, so under default Json settings their keys must still
 * be present, even when the value is null.
 */
@Serializable
public data class WeldeTorDetailsModel(
  @SerialName("campaignId")
  public val cardId: String,
  public val title: String,
  public val details: String,
  public val imageUrl: String,
  public val backgroundImageUrl: String?,
  public val termsAndConditions: String,
  public val chainIds: List<String>?,
  public val storeIds: List<String>?,
  public val requiredProgress: Float,
  @SerialName("activationLimit")
  public val cardActivationLimit: Int?,
  @Contextual
  public val startDate: Instant,
  @Contextual
  public val endDate: Instant,
  public val progressCalculationType: ProgressCalculationTypeModel,
  public val isSinglePurchase: Boolean,
)
