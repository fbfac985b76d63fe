/*
 * Serializable single-field model whose storeId is serialized under the name selectedStoreId.
 */
package profile.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.profile.data.SelectedStoreModel")
data class SelectedStoreModel(
    @SerialName("selectedStoreId")
    val storeId: String
)
