/*
 * Serializable time span with an optional label.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime as h_2

@Serializable
data class OpeningHoursModel(
    val fromDate: @Contextual h_2,
    val toDate: @Contextual h_2,
    val label: String?,
)
