/*
 * Enum of three progress calculation types, each encoded under its SerialName text, with a nested
 * converter bound to this enum's class.
 */
package com.ixtafen.tellenia.data.db

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.EnumConverter

@Serializable
enum class ProgressCalculationTypeModel {
    /**
     * This constant encodes as "ProductCount", not as PRODUCT_COUNT, so changing the name breaks
     * decoding of earlier encoded values.
     */
    @SerialName("ProductCount")
    PRODUCT_COUNT,

    @SerialName("PurchaseAmount")
    PURCHASE_AMOUNT,

    @SerialName("StoreVisit")
    STORE_VISIT;

    class EnumSerializer : EnumConverter<ProgressCalculationTypeModel>(ProgressCalculationTypeModel::class.java)
}
