/*
 * Factory for the shopping-list analytics events, where each function returns an AnalyticsEvent
 * built from a fixed event name. The tracking extensions in this package call these functions and
 * attach the shopping-list id and any other parameters, so the events themselves carry only the
 * name.
 */
package shoppinglist

import app.tracking.AnalyticsEvent

object ShoppingListAnalyticsEvents {
    /**
     * Each call builds a new AnalyticsEvent rather than sharing one instance, and every name
     * starts with the shopping_list prefix.
     */
    fun shoppingListCreatedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_created")
    fun shoppingListDeletedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_deleted")
    fun itemAddedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_item_added")
    fun allItemsCheckedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_all_items_checked")
    fun itemCheckedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_item_checked")
    fun itemDeletedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_item_deleted")
    fun itemUncheckedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_item_unchecked")
    fun undoItemEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_undo_item")
    fun openSharingEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_open_sharing")
    fun listRenamedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_renamed")
    fun showCheckedItemsEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_show_checked_items")
    fun stoppedSharingEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_stopped_sharing")
    fun sharedListJoinedEvent(): AnalyticsEvent = AnalyticsEvent("shopping_list_shared_list_joined")
}
