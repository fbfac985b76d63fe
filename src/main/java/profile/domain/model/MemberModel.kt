package profile.domain.model

import kotlinx.datetime.Instant

/**
 * The signed-in member as the profile screens use it; storeId is the member's chosen store.
 */
data class MemberModel(
    val storeId: String?,
    val firstName: String?,
    val lastName: String?,
    val createdAt: Instant?,
)
