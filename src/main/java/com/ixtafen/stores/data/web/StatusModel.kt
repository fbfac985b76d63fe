/*
 * Status enum whose wire values are exactly the strings Active and Closed.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatusModel {
    @SerialName("Active") ACTIVE,
    @SerialName("Closed") CLOSED
}
