package catalog

import kotlinx.serialization.Serializable

/**
 * A shopping-list item that carries an offer, as GET v1/shopping-lists/member-offer-items sends it.
 */
@Serializable
data class OfferItemModel(
    val itemId: Long,
    val listId: Long,
    val offerId: String,
    val offerType: String,
)
