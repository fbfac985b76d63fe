package app.shoppinglist.core

import app.actions.SuspendFetcher
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import app.amount.AmountActionHub
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import com.pelnoren.store.R
import shoppinglist.nav.ShoppingListNavigator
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

    /** The shopping-list graph's navigator: its screens' view models send their directions through it. */
    @Provides
    @Singleton
    fun provideNavigator(externalNavigator: LinkOpener): ShoppingListNavigator = ShoppingListNavigator(externalNavigator)

    /** The dashboard's router hands the shopping-list graph's directions to its navigator. */
    /** The list picker's view model (SelectShoppingListDialog, shown when added offers move to another list). */
    @Provides
    fun provideSelectShoppingListViewModel() = app.shoppinglist.selection.SelectShoppingListViewModel()

    @Provides
    @IntoMap
    @IntKey(R.id.shopping_list_nav_graph)
    fun provideGraphNavigator(navigator: ShoppingListNavigator): BaseNavigationViewModel = navigator

    /** One amount hub for each list screen: its rows and the screen share it. */
    @Provides
    fun provideAmountActionHub(): AmountActionHub = AmountActionHub()
}
