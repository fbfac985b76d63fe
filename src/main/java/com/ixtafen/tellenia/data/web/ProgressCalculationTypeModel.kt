/*
 * Serializable enum whose constants map to PascalCase serialized names; for example
 * "PurchaseAmount" decodes to PURCHASE_AMOUNT.
 */
package com.ixtafen.tellenia.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ProgressCalculationTypeModel {
  @SerialName("ProductCount")
  PRODUCT_COUNT,
  @SerialName("PurchaseAmount")
  PURCHASE_AMOUNT,
  @SerialName("StoreVisit")
  STORE_VISIT,
  ;
}
