/*
 * Serializable contact details whose phone and email may each be JSON null.
 */
package com.ixtafen.stores.data.web

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfoModel(
    val phone: String?,
    val email: String?,
)
