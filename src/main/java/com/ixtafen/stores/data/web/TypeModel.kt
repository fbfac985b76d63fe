/*
 * Type enum whose wire values are exactly the strings Public and Internal.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeModel {
    @SerialName("Public") PUBLIC,
    @SerialName("Internal") INTERNAL
}
