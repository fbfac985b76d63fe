package profile.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * storeId is read and written under the JSON key selectedStoreId, matching SelectedStoreModel.
 */
@Serializable
@SerialName("com.ixtafen.profile.data.MemberModel")
data class MemberModel(
    @SerialName("selectedStoreId") val storeId: String?,
    val firstName: String?,
    val lastName: String?,
    // Uses the serializers module's String serializer when one is registered
    @Contextual val createdAt: String?
)
