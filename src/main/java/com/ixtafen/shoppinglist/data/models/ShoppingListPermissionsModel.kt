/*
 * Access level on a shopping list, serialized as ReadWrite, Owner or Undefined.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShoppingListPermissionsModel {

    @SerialName("ReadWrite")
    READ_WRITE,

    @SerialName("Owner")
    OWNER,

    @SerialName("Undefined")
    UNDEFINED
}
