/*
 * Drives navigation for the shopping-list screens. It picks the graph's start destination from the
 * launch arguments, and it moves to the picker, search, edit, sharing, offer, appearance and
 * onboarding screens. It also opens external links and passes the added-items result back to the
 * previous screen. That result is written and read under one shared key. The appearance setting is
 * held here until the appearance screen is opened.
 */
package shoppinglist.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import app.navigation.ShareDestination
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.navigation5.startAction
import app.navigation5.startDestination
import app.shoppinglist.overview.ShoppingListsOverviewDestinations
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.shoppinglist.content.edit.EditShoppingListItem
import androidx.navigation.NavGraph as u_2
import shoppinglist.ActionIds
import shoppinglist.ShoppingListNavDirections

class ShoppingListNavigator(private val externalNavigator: LinkOpener) : BaseNavigationViewModel() {

    /**
     * Read only when openAppearanceSettings runs, so it must be set beforehand for that screen to
     * receive it.
     */
    var systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Regular

    /**
     * With null start arguments both lookups yield null, so ActionIds.defaultStartDestination is
     * used; a start action id that the graph does not contain falls back to it the same way.
     */
    override fun setStartDestination(navGraph: u_2, startArgs: Bundle?) {
        // An explicit start destination wins, otherwise the start action's target is used
        val startLocationId = startArgs?.startDestination()
            ?: startArgs?.startAction()?.let { action -> navGraph.getAction(action)?.destinationId }
            ?: ActionIds.defaultStartDestination

        navGraph.setStartDestination(startLocationId)
    }

    /** Leaves the current shopping-list screen. */
    fun close() {
        shouldPopBackStack()
    }

    fun openItemPicker() {
        navigate(ShoppingListsOverviewDestinations.toItemPicker())
    }

    fun openItemSearch() {
        navigate(ShoppingListNavDirections.toItemSearch())
    }

    fun getAddedItemsResult(): Bundle? {
        // Reads the bundle that finishWithAddedItems stores under the same key.
        return consumeResultFromPrevious("added_items_result")
    }

    fun finishWithAddedItems(resultCode: Int, itemsCount: Int) {
        // The result is stored before the back stack is popped, so the previous screen can pick it
        // up after returning.
        setResult(
            "added_items_result",
            bundleOf(
                "key_args_result_code" to resultCode,
                "items_count" to itemsCount
            )
        )
        shouldPopBackStack()
    }

    fun openLink(link: TextResource) {
        externalNavigator.openTarget(ShareDestination(link))
    }

    fun openEditItem(
        editShoppingListItem: EditShoppingListItem,
        shoppingListId: Long,
        offerLabel: OfferLabel?
    ) {
        navigate(
            ShoppingListNavDirections.toEditItem(
                editShoppingListItem,
                shoppingListId,
                offerLabel
            )
        )
    }

    fun openShare() {
        navigate(ShoppingListNavDirections.toShoppingListSharing())
    }

    fun openOfferDetails() {
        navigate(ShoppingListNavDirections.toOfferDetails())
    }

    fun openAppearanceSettings() {
        navigate(ShoppingListNavDirections.toAppearanceSettings(systemUiAppearance))
    }

    fun openOnboarding() {
        navigate(ShoppingListNavDirections.toOnboarding())
    }

    companion object
}
