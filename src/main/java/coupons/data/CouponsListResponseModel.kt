/*
 * Serializable response pairing coupons with optional activation limits, keyed by string and read
 * from the activationLimits field.
 */
package coupons.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.coupons.data.models.CouponsListResponseModel")
data class CouponsListResponseModel(
  val coupons: List<CouponModel>,
  @SerialName("activationLimits") val couponLimits: Map<String, @Contextual CouponsLimitModel>?
) {
  companion object
}
