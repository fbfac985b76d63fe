/*
 * Serializable address whose parts are all nullable, with coordinates nested as a
 * CoordinatesModel.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationModel(
    val country: String?,
    val city: String?,
    val street: String?,
    val streetNumber: String?,
    val postalCode: String?,
    @SerialName("geoCoordinates")
    val coordinatesModel: CoordinatesModel?
)
