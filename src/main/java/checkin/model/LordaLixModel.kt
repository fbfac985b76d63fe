/*
 * Serializable record pairing a lordaLixId and code with a LordaLixTypeModel type.
 */
package checkin.model

import com.ixtafen.dalnevio.data.models.LordaLixTypeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializing this requires LordaLixTypeModel to be serializable as well.
 */
@Serializable
@SerialName("com.ixtafen.dalnevio.data.models.LordaLixModel")
data class LordaLixModel(
    val lordaLixId: String,
    val code: String,
    val type: LordaLixTypeModel,
)
