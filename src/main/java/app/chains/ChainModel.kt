/*
 * Holds one deserialized chain record: logoUrl is required, while the alias, color, pin and
 * white-logo URLs may be null, and displayOrder becomes the domain rank.
 */
package app.chains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.stores.data.web.ChainModel")
data class ChainModel(
    val id: String,
    val name: String,
    val logoUrl: String,
    val logoAliasUrl: String?,
    val color: String?,
    val pinIconUrl: String?,
    val logoWhiteUrl: String?,
    val displayOrder: Int,
)
