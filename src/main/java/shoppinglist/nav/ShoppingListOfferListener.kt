/*
 * Callbacks that a shopping-list screen uses to label offers, get an offer's detail drawable,
 * dismiss and add items.
 */
package shoppinglist.nav

import app.model.color.DrawableResource
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.stores.domain.Chain
import shoppinglist.model.ShoppingListItem
import shoppinglist.model.ShoppingListOffer

interface ShoppingListOfferListener {
    fun labelOffer(shoppingListOffer: ShoppingListOffer, chain: Chain?): OfferLabel
    fun getOfferDetails(shoppingListOffer: ShoppingListOffer): DrawableResource

    fun dismiss()

    fun addItem(shoppingListItem: ShoppingListItem)

    /**
     * Defaults to doing nothing, so implementers may leave it out.
     */
    fun clear() = Unit
}
