package app.shoppinglist.core

import app.actions.SuspendFetcher
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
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
    @Singleton
    fun provideListRepository(
        shoppingListWebService: ShoppingListWebService,
        appDispatchers: DispatcherProvider
    ): ShoppingListItemApi =
        ShoppingListItemRepositoryImpl(appDispatchers, shoppingListWebService)

    @Provides
    @Singleton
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
     * One undo selection for the process: the use cases that record undoable items and the one that
     * shows them share it, as they share the repositories above.
     */
    @Provides
    @Singleton
    fun provideSyncRepository(): ShoppingListItemSelector =
        HalvedBlobHalfHolder()

}
