/*
 * Serializable check-in info holding a single payment location string.
 */
package checkin.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name identifies this type instead of its Kotlin path.
 */
@Serializable
@SerialName("com.ixtafen.dalnevio.data.models.CheckInInfoModel")
data class CheckInInfoModel(
    val paymentLocation: String,
)
