/*
 * Serializable price record: currency and current price are required, while normal and per-unit
 * prices may be null.
 */
package coupons.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.coupons.data.models.PricesModel")
data class PricesModel(
  val currency: String,
  val price: Float,
  val normalPrice: Float?,
  val pricePerUnit: Float?,
  val normalPricePerUnit: Float?
) {
  companion object
}
