/*
 * Resolves a URI into a navigation request for the shopping list feature. The URI goes through
 * ShoppingListDeepLink.parse, and the resulting variant picks a ShoppingListDestinations entry
 * built with the injected config. createRequestFromArgs on the injected NavDirection then turns
 * that entry into the request. The NavDirection and config are supplied through the Factory at
 * creation, while Dagger injects the use case.
 */
package com.ixtafen.shoppinglist.navigation

import android.net.Uri
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import app.navigation5.createRequestFromArgs
import navigation.NavDirection
import app.viewmodels.RemoveShoppingListUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

open class ShoppingListDeepLinkHandler @AssistedInject constructor(
    @Assisted private val shoppingListNavDirections: NavDirection,
    @Assisted private val shoppingListFeatureConfig: ShoppingListNavConfig,
    private val updateActiveShoppingListUseCase: RemoveShoppingListUseCase,
) : FeatureLinkResolver {

    override suspend fun resolveLink(uri: Uri): LinkResult {
        // An unrecognised URI makes parse return null, which skips the let block and passes null
        // to toLinkResult.
        return ShoppingListDeepLink.parse(uri)?.let { deepLink ->
            val destination =
                when (deepLink) {
                    is ShoppingListDeepLink.Join -> {
                        ShoppingListDestinations.joinDestination(
                            joinUrl = deepLink,
                            config = shoppingListFeatureConfig
                        )
                    }

                    is ShoppingListDeepLink.Overview -> {
                        ShoppingListDestinations.overviewDestination(config = shoppingListFeatureConfig)
                    }

                    is ShoppingListDeepLink.Specific -> {
                        val overview = ShoppingListDestinations.overviewDestination(config = shoppingListFeatureConfig)
                        // The id is not part of the overview arguments and reaches the use case
                        // only through this call. The call runs after the destination is built and
                        // before it is returned.
                        updateActiveShoppingListUseCase.execute(shoppingListId = deepLink.shoppingListId)
                        overview
                    }

                    is ShoppingListDeepLink.AddItem -> {
                        ShoppingListDestinations.shoppingListDestination(config = shoppingListFeatureConfig)
                    }
                }

            shoppingListNavDirections.createRequestFromArgs(destination)
        }.toLinkResult()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            shoppingListNavDirections: NavDirection,
            shoppingListFeatureConfig: ShoppingListNavConfig,
        ): ShoppingListDeepLinkHandler
    }
}
