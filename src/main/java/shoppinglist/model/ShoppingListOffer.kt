/*
 * Describes an offer whose type is a wrapped string.
 */
package shoppinglist.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class ShoppingListOffer(
    val id: String,
    val chainId: String?,
    val offerType: ShoppingListOfferType,
    val startDate: Instant?,
    val endDate: Instant?,
    val details: Map<String, Any>?
) {
    /**
     * A missing end date counts as inactive, and startDate is never checked.
     */
    val isActive: Boolean get() = endDate?.let { it > Clock.System.now() } ?: false
}
