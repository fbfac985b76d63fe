package app.shoppinglist.core

import app.actions.SuspendFetcher
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import com.ixtafen.shoppinglist.data.web.ShoppingListWebService
import shoppinglist.data.ShoppingListPreferences
import shoppinglist.data.repository.HalvedBlobHalfHolder
import shoppinglist.data.repository.ShoppingListItemRepositoryImpl
import shoppinglist.data.repository.ShoppingListRepositoryImpl
import shoppinglist.repository.ShoppingListItemApi
import shoppinglist.repository.ShoppingListItemSelector
import shoppinglist.repository.ShoppingListSource

@Module
class ShoppingListModule {

    /**
     * Returns the preferences object itself, so SuspendFetcher users and the item repository share
     * the instance passed in.
     */
    @Provides
    @IntoSet
    fun providePreferences(shoppingListPreferences: ShoppingListPreferences): SuspendFetcher =
        shoppingListPreferences

    @Provides
    fun provideListRepository(
        shoppingListWebService: ShoppingListWebService,
        appDispatchers: DispatcherProvider
    ): ShoppingListItemApi =
        ShoppingListItemRepositoryImpl(appDispatchers, shoppingListWebService)

    @Provides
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
    @Provides
    fun provideSyncRepository(): ShoppingListItemSelector =
        HalvedBlobHalfHolder()

}
