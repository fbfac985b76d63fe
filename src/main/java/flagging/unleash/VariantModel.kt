/*
 * Serializable variant record with a name, an enabled flag that defaults to true, and an optional
 * payload, written under a fixed serial name.
 */
package flagging.unleash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.flagging.unleash.VariantModel")
internal data class VariantModel(
        val name: String,
        val enabled: Boolean = true,
        val payload: PayloadModel? = null
)
