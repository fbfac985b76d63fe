package app.di3

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned, so moving this class won't change its serialized name.
 */
@Serializable
@SerialName("com.ixtafen.payment.data.ConfirmedPaymentOptionModel")
data class ConfirmedPaymentOptionModel(
    val id: String,
    // Parameter values are serialized with the serializer registered in the serializers module
    val parameters: Map<String, @Contextual Any>
)
