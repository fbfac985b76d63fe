/*
 * Serializable unit whose name comes from the fullName key, with an order value.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListUnitModel(
    @SerialName("fullName")
    val name: String,
    val order: Int
)
