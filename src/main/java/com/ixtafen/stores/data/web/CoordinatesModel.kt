/*
 * Serializable latitude and longitude pair; both are required non-null doubles.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesModel(
    val latitude: Double,
    val longitude: Double,
)
