/*
 * Builds the navigation arguments for the shopping list screen. Every destination starts at
 * R.id.shoppingList and copies appearance and showCloseButton from the given config into
 * ShoppingListContentFragmentArgs. They differ only in the extra arguments they set.
 */
package com.ixtafen.shoppinglist.navigation

import com.ixtafen.shoppinglist.content.ShoppingListContentFragmentArgs
import app.navigation5.ExtendedNavDirectionsArgs
import app.transition.TransitionSettings

object ShoppingListDestinations {

    fun shoppingListDestination(config: ShoppingListNavConfig) = ExtendedNavDirectionsArgs(
        startDestination = R.id.shoppingList,
        args = ShoppingListContentFragmentArgs(
            appearance = config.appearance,
            showCloseButton = config.showCloseButton,
            showAddItems = true
        ).toBundle()
    )

    fun joinDestination(joinUrl: ShoppingListDeepLink.Join, config: ShoppingListNavConfig) = ExtendedNavDirectionsArgs(
        startDestination = R.id.shoppingList,
        args = ShoppingListContentFragmentArgs(
            appearance = config.appearance,
            showCloseButton = config.showCloseButton,
            joinUrl = joinUrl
        ).toBundle()
    )

    fun overviewDestination(
        config: ShoppingListNavConfig = ShoppingListNavConfig.Companion.create(),
        transitionSettings: TransitionSettings? = null
    ) = ExtendedNavDirectionsArgs(
        startDestination = R.id.shoppingList,
        transitionSettings = transitionSettings,
        args = ShoppingListContentFragmentArgs(
            appearance = config.appearance,
            showCloseButton = config.showCloseButton,
            backgroundColor = config.backgroundColor,
        ).toBundle()
    )

}
