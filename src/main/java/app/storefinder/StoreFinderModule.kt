/*
 * Provides the Dagger bindings for the store finder. One singleton Navigator is handed out in
 * three roles: as itself, as ChainLocator, and as the BaseNavigationViewModel keyed by
 * R.id.store_finder_nav_graph in an int-keyed map. The map, chain and details view models provided
 * here therefore navigate through the same instance. The view models are built by hand, with most
 * use cases constructed in place over StoresRepository.
 */
package app.storefinder

import android.content.Context
import app.chainlocator.ChainLocator
import app.dialogs.DialogManager
import app.mirefen.MireFenFactory
import app.mirefen.MireFenViewModel
import app.navigation5.BaseNavigationViewModel
import app.navigation5.LinkOpener
import app.permissions.PermissionManager
import app.permissions2.GetPermissionUseCase
import app.permissions2.LocationPermissionRequest
import app.permissions2.PermissionGrantCheck
import app.result.Result
import app.stores.GetChainIdsUseCase
import app.stores.GetChainsByIdsUseCase
import app.stores.GetNearbyStoresUseCase
import app.stores.GetStoreByIdUseCase
import app.stores.StoresRepository
import app.tracking.Tracker
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.storefinder.map.StoreFinderMapViewModel
import com.pelnoren.store.R
import coroutines.DispatcherProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import navigation.Navigator
import navigation.StoreFinderFeatureCallback
import navigation.returnSelectedStore
import preferences.StoreFinderPreferences
import storedetails.StoreDetailsViewModel

/**
 * stores: the store finder graph (map, chain filter, store details): its one navigator, the screens' view
 * models, the chain filter kept on the device, and the map's location permission request.
 */
@Module(includes = [StorePreferencesModule::class])
class StoreFinderModule {

    @Provides
    @Singleton
    fun provideStoreFinderNavigator(): Navigator = Navigator()

    /**
     * Navigator also serves as ChainLocator, so the chain filter and store details drive the same
     * navigator as the map.
     */
    @Provides
    fun provideChainLocator(navigator: Navigator): ChainLocator = navigator

    /**
     * Adds the navigator to a map of BaseNavigationViewModel keyed by navigation-graph id, so a
     * lookup by R.id.store_finder_nav_graph finds it.
     */
    @Provides
    @IntoMap
    @IntKey(R.id.store_finder_nav_graph)
    fun provideStoreFinderGraphNavigator(navigator: Navigator): BaseNavigationViewModel = navigator

    /**
     * Unscoped: each injection creates a new StoreFinderPreferences over the given Context.
     */
    @Provides
    fun provideStoreFinderPreferences(context: Context): StoreFinderPreferences = StoreFinderPreferences(context)

    /** A store picked on a map opened in the custom mode goes back to the screen that opened it. */
    @Provides
    fun provideStoreFinderFeatureCallback(navigator: Navigator): StoreFinderFeatureCallback =
        StoreFinderFeatureCallback { store ->
            navigator.returnSelectedStore(store.id)
            // Success is reported as soon as the selected store's id has been handed to the
            // navigator.
            Result.success(Unit)
        }

    /**
     * The PermissionGrantCheck is created here around the injected PermissionManager rather than
     * injected itself.
     */
    @Provides
    internal fun provideLocationPermissionRequest(
        featureManager: FeatureProvider,
        getPermission: GetPermissionUseCase,
        permissionManager: PermissionManager,
    ): LocationPermissionRequest = LocationPermissionRequest(featureManager, getPermission, PermissionGrantCheck(permissionManager))

    /**
     * The three store use cases are built here from the single StoresRepository; the Navigator
     * passed in is the singleton above.
     */
    @Provides
    internal fun provideStoreFinderMapViewModel(
        appDispatchers: DispatcherProvider,
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        storesRepository: StoresRepository,
        mapConfig: MapConfig,
        navigator: Navigator,
        networkStatusChecker: NetworkStatusChecker,
        storeFinderPreferences: StoreFinderPreferences,
        storeFinderFeatureCallback: StoreFinderFeatureCallback,
    ): StoreFinderMapViewModel = StoreFinderMapViewModel(
        appDispatchers,
        dialogManager,
        externalNavigator,
        GetChainsByIdsUseCase(storesRepository),
        GetChainIdsUseCase(storesRepository),
        GetNearbyStoresUseCase(storesRepository),
        mapConfig,
        navigator,
        networkStatusChecker,
        storeFinderPreferences,
        storeFinderFeatureCallback,
    )

    /**
     * The ChainLocator passed to the factory is the navigator singleton, through the binding
     * above.
     */
    @Provides
    fun provideMireFenViewModel(
        dialogManager: DialogManager,
        storesRepository: StoresRepository,
        chainLocator: ChainLocator,
        tracker: Tracker,
    ): MireFenViewModel = MireFenFactory.newInstance(dialogManager, GetChainsByIdsUseCase(storesRepository), chainLocator, tracker)

    /**
     * Unlike the map's use cases, GetStoreByIdUseCase is injected rather than built in place.
     */
    @Provides
    fun provideStoreDetailsViewModel(
        dialogManager: DialogManager,
        externalNavigator: LinkOpener,
        getStoreById: GetStoreByIdUseCase,
        chainLocator: ChainLocator,
    ): StoreDetailsViewModel = StoreDetailsViewModel(dialogManager, externalNavigator, getStoreById, chainLocator)
}
