/*
 * Item state. Normal and Completed have serial names, while UNDEFINED serializes under its
 * constant name.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShoppingListItemStateModel {

    @SerialName("Normal")
    NORMAL,

    @SerialName("Completed")
    COMPLETED,

    UNDEFINED
}
