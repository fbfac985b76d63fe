package app.shoppinglist.overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import shoppinglist.R

class ShoppingListsOverviewDestinations {
    companion object factory {

        fun createDestination(): NavDirections {
            // Action-only directions carry no arguments to the destination.
            return ActionOnlyNavDirections(R.id.action_shopping_lists_overview)
        }

        /** The add-items screen, where items are picked for the active list. */
        fun toItemPicker(): NavDirections = ActionOnlyNavDirections(R.id.toShoppingListItemPicker)
    }
}
