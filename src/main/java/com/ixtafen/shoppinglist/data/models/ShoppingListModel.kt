/*
 * Immutable serializable summary of a shopping list: names, item and subscriber counts,
 * timestamps, and permission and share type, which default to UNDEFINED when absent.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListModel(
    val id: Long,
    val name: String?,
    val description: String?,
    val permission: ShoppingListPermissionsModel = ShoppingListPermissionsModel.UNDEFINED,
    val shareType: ShareTypeModel = ShareTypeModel.UNDEFINED,
    val itemsCount: Int,
    val subscribersCount: Int,
    val createdDate: Instant,
    val modifiedDate: Instant,
) {
    companion object {}
}
