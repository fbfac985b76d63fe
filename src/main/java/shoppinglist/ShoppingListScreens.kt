/*
 * Supplies the TrackingPage for each shopping-list screen; every page passes the same string as
 * both constructor arguments and is built fresh on each call.
 */
package shoppinglist

import app.tracking.TrackingPage

object ShoppingListScreens {
    fun listScreen(): TrackingPage = TrackingPage("shopping_list_list", "shopping_list_list")
    fun editItemScreen(): TrackingPage = TrackingPage("shopping_list_edit_item", "shopping_list_edit_item")
    fun overviewScreen(): TrackingPage = TrackingPage("shopping_list_overview", "shopping_list_overview")
    fun shareScreen(): TrackingPage = TrackingPage("shopping_list_share_list", "shopping_list_share_list")
}
