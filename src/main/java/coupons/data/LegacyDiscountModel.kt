/*
 * Serializable discount described by a type string and a float value, both required.
 */
package coupons.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.coupons.data.models.LegacyDiscountModel")
public data class LegacyDiscountModel(
  val type: String,
  val value: Float
) {
  public companion object
}
