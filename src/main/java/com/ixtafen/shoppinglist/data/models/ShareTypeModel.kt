/*
 * Share type of a shopping list, serialized as Private, Shared or Undefined.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShareTypeModel {

    @SerialName("Private")
    PRIVATE,

    @SerialName("Shared")
    SHARED,

    @SerialName("Undefined")
    UNDEFINED
}
