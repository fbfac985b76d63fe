/*
 * Immutable serializable record of one shopping list entry, with optional product, offer and unit,
 * plus counts, state and timestamps.
 */
package com.ixtafen.shoppinglist.data.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingListItemModel(
    val id: Long,
    val name: String?,
    val description: String?,
    val product: ShoppingListSimpleProductModel?,
    val offer: ShoppingListOfferModel?,
    val state: ShoppingListItemStateModel = ShoppingListItemStateModel.UNDEFINED,
    val quantity: Float?,
    val amount: Int,
    val unit: ShoppingListUnitModel?,
    val modifiedDate: Instant,
    val createdDate: Instant,
    val categoryId: Long,
) {

    /**
     * The empty companion object lets extension functions be called on the type name itself.
     */
    companion object {}
}
