/*
 * Serializable holder for one integer activation cap used per key in list responses.
 */
package coupons.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.coupons.data.models.CouponsLimitModel")
data class CouponsLimitModel(
  val max: Int
) {
  companion object
}
