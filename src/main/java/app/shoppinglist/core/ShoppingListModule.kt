package app.shoppinglist.core

import app.actions.SuspendFetcher
import coroutines.DispatcherProvider
import com.ixtafen.shoppinglist.data.web.ShoppingListWebService
import shoppinglist.data.ShoppingListPreferences
import shoppinglist.data.repository.HalvedBlobHalfHolder
import shoppinglist.data.repository.ShoppingListItemRepositoryImpl
import shoppinglist.data.repository.ShoppingListRepositoryImpl
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector
import shoppinglist.repository.ShoppingListSource

class ShoppingListModule {

    /**
     * Returns the preferences object itself, so SuspendFetcher users and the item repository share
     * the instance passed in.
     */
    fun providePreferences(shoppingListPreferences: ShoppingListPreferences): SuspendFetcher =
        shoppingListPreferences

    fun provideListRepository(
        shoppingListWebService: ShoppingListWebService,
        appDispatchers: DispatcherProvider
    ): ShoppingListItemApi =
        ShoppingListItemRepositoryImpl(appDispatchers, shoppingListWebService)

    fun provideItemRepository(
        appDispatchers: DispatcherProvider,
        shoppingListWebService: ShoppingListWebService,
        shoppingListPreferences: ShoppingListPreferences
    ): ShoppingListSource =
        ShoppingListRepositoryImpl(
            appDispatchers = appDispatchers,
            shoppingListPreferences = shoppingListPreferences,
            shoppingListWebService = shoppingListWebService
        )

    /**
     * Takes no dependencies and returns a new HalvedBlobHalfHolder on every call.
     */
    fun provideSyncRepository(): ShoppingListItemSelector =
        HalvedBlobHalfHolder()

}
