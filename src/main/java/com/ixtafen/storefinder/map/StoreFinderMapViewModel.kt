/*
 * Drives a store-finder map by turning map region changes into throttled nearby-store requests,
 * caching the returned stores by id and pushing them, with the ids of unselected chains, to the
 * attached view. On activation it saves any chain filter returned from navigation into
 * preferences. It then resolves the chain ids, fetching every chain id when none were given,
 * builds marker icons, and replays the cached stores. Without a network it shows an error dialog
 * instead. Marker taps look the store up in the cache and branch on storeFinderType.
 * availableChainIds is lateinit, so it must be assigned before onActive or any other reader runs.
 */
package com.ixtafen.storefinder.map

import app.observable.bindable
import app.observable.bindableList
import com.ixtafen.core.arch.dialogs.DialogAction
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.storefinder.StoreFinderType
import com.ixtafen.stores.domain.Chain
import coroutines.DispatcherProvider
import design.R as DesignR
import app.navigation.SettingsDestination
import app.error.applyErrorContent
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.navigation5.LinkOpener
import logging.Logger
import navigation.Navigator
import navigation.StoreFinderFeatureCallback
import navigation.getReturnValue
import navigation.returnSelectedStore
import preferences.StoreFinderPreferences
import storefinder.BR
import app.storefinder.MapConfig
import storefinder.R
import storefinder.hasCoordinates
import storefinder.ui.StoreInfoDialogContent
import app.stores.Coordinates
import app.stores.GetChainIdsUseCase
import app.stores.GetChainsByIdsUseCase
import app.stores.GetNearbyStoresUseCase
import app.stores.Store

/**
 * Calls on the view go through owner with ?., so they are skipped when no view is attached.
 */
internal class StoreFinderMapViewModel(
    private val appDispatchers: DispatcherProvider,
    private val dialogManager: DialogManager,
    private val externalNavigator: LinkOpener,
    private val getChainsById: GetChainsByIdsUseCase,
    private val getChainIds: GetChainIdsUseCase,
    private val getStores: GetNearbyStoresUseCase,
    val mapConfig: MapConfig,
    private val navigator: Navigator,
    private val networkStatusChecker: NetworkStatusChecker,
    private val storeFinderPreferences: StoreFinderPreferences,
    private val storeFinderFeatureCallback: StoreFinderFeatureCallback
) : BaseViewModel<StoreFinderMapViewModel.StoreFinderMapView>() {

    /**
     * An empty collection means "all chains": onActive replaces it with every chain id before
     * loading.
     */
    lateinit var availableChainIds: Collection<String>
    var uiAppearance: SystemUiAppearance = SystemUiAppearance.Inverted
    /**
     * bindableList notifies backgroundColor along with withBackgroundImage, because
     * backgroundColor is derived from it and would otherwise not refresh.
     */
    var withBackgroundImage: Boolean by bindableList(true, BR.withBackgroundImage, BR.backgroundColor)
    var isInProgress: Boolean by bindable(false, BR.inProgress)
        private set
    var isInZoomOut: Boolean by bindable(false, BR.inZoomOut)
        private set
    var isLocationBannerShown: Boolean by bindable(false, BR.locationBannerShown)
        private set
    var storeFinderType: StoreFinderType = StoreFinderType.DETAIL
    val backgroundColor: ColorResource
        get() =
            if (withBackgroundImage) ColorResource.transparent()
            else ColorResource.fromRes(DesignR.color.backgroundWhite)
    /**
     * True only for two or more ids, for example 2 ids give true and 1 gives false.
     */
    val hasMultipleChains: Boolean
        get() = availableChainIds.size > 1
    /**
     * Entries are only added or replaced here, so stores from earlier regions stay cached across
     * pans. An empty map also decides whether the progress indicator is shown.
     */
    var storesById: MutableMap<String, Store> = mutableMapOf()
        private set
    /**
     * A BehaviorSubject keeps the latest region, so a region reported before the subscription in
     * onActive is still delivered when it subscribes.
     */
    private val regionChanges: BehaviorSubject<Pair<Coordinates, Int>> =
        BehaviorSubject.create<Pair<Coordinates, Int>>()

    interface StoreFinderMapView {
        fun clearMap()
        fun showStores(stores: List<Store>, isForced: Boolean)
        fun onAllowedChainIdUpdated(chainIds: List<String>)
        suspend fun generateMarkerIcons(chains: List<Chain>)
    }

    override fun onActive() {
        super.onActive()
        // The filter result is saved before loading, so getUnselectedChainIds already reflects the
        // new choice.
        navigator.getReturnValue<Collection<String>>()?.let(::persistChainIds)
        // Back navigation is routed through navigateBack, which reports no selected store to the
        // caller.
        navigator.popBackStackWithResult {
            navigateBack()
            true
        }
        when (isNetworkAvailable) {
            true -> {
                // throttleLatest passes the first region in each one-second window and then the
                // latest one at the window's end, so the final position of a quick pan still loads.
                regionChanges
                    .throttleLatest(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe { loadStores(it.first, it.second) }
                    .addActiveDisposable()

                launchOnInactive {
                    // A map opened with no chains named (the nearby-store direction) shows every chain's stores.
                    if (availableChainIds.isEmpty()) {
                        availableChainIds = getChainIds.getChainIds().await()
                        // hasMultipleChains is computed, so the binding must be told explicitly
                        // that its input changed.
                        notifyPropertyChanged(app.storefinder.BR.hasMultipleChains)
                    }
                    withContext(appDispatchers.io) {
                        val chains = getChainsById.getChainsByIds(availableChainIds).await()
                        // Chain lookup and marker icon generation run on the io dispatcher before
                        // any stores are drawn, so markers can use the icons.
                        owner?.generateMarkerIcons(chains)
                        withContext(appDispatchers.mainImmediate) {
                            // The view is updated on the main dispatcher. isForced is true only
                            // when cached stores exist, so markers from a previous activation are
                            // redrawn.
                            handleStores(storesById.values.toList(), storesById.isNotEmpty())
                        }
                    }
                }
            }
            false -> {
                launchOnInactive {
                    // With no connection, no region subscription is made, so no store requests
                    // happen during this activation.
                    dialogManager.showErrorDialog(createAlertDialogContentBuilder { applyErrorContent(NetworkException()) })
                    navigator.onNetworkError()
                }
            }
        }
    }

    val isNetworkAvailable
        get() = networkStatusChecker.isConnected()

    fun openApp(packageName: String?) {
        externalNavigator.openTarget(SettingsDestination.AppInfoDestination(packageName))
    }

    fun openChainSelection() {
        navigator.goChainFilter(
            title = TextResource.fromRes(R.string.chainSelectionTitle),
            buttonLabel = TextResource.fromRes(R.string.applyCountButtonText),
            selectableChainIds = availableChainIds,
            selectedChainIds = storeFinderPreferences.selectedChains
        )
    }

    fun onRegionChanged(coordinates: Coordinates, radius: Int) {
        regionChanges.onNext(coordinates to radius)
    }

    /**
     * Keeps available ids that are not in the saved selection, for example available [a, b, c]
     * with selected {b} gives [a, c].
     */
    private fun getUnselectedChainIds(): List<String> =
        availableChainIds.filterNot { storeFinderPreferences.selectedChains.contains(it) }

    fun navigateBack() {
        navigator.returnSelectedStore(null)
    }

    fun dismissLocationBanner() {
        isLocationBannerShown = false
    }

    fun openLocationSettings() {
        externalNavigator.openTarget(SettingsDestination.AppInfoDestination())
    }

    fun showLocationBanner() {
        isLocationBannerShown = true
    }

    fun hideLocationBanner() {
        isLocationBannerShown = false
    }

    fun onStoreClicked(storeId: String) {
        // An id that is not in the cache is ignored silently.
        storesById[storeId]?.let {
            when (storeFinderType) {
                StoreFinderType.SELECTION -> storeMarkerClickedForSelection(it)
                StoreFinderType.DETAIL -> storeMarkerClickedForDetail(it)
                StoreFinderType.CUSTOM -> storeMarkerClickedForCustomHandling(it)
            }
        }
    }

    private fun storeMarkerClickedForCustomHandling(store: Store) {
        launchOnDestroy {
            // Only a failed result has an effect, and that effect is only a log entry.
            storeFinderFeatureCallback(store).exceptionOrNull()?.let { Logger.e(it) }
        }

    }

    private fun storeMarkerClickedForDetail(store: Store) {
        Logger.d("storeMarkerClickedForDetail: $store")
        navigator.goStoreDetails(store.id)
    }

    private fun storeMarkerClickedForSelection(store: Store) {
        launchOnDestroy {
            val dialogContent = StoreInfoDialogContent(
                title = TextResource.fromRes(R.string.storeFinderStoreTypeName),
                store = store
            )
            when (dialogManager.showCustomDialog(
                content = dialogContent,
                primaryLabel = TextResource.fromRes(R.string.storeFinderChooseThisStore),
                secondaryLabel = TextResource.fromRes(R.string.storeFinderNotNow)
            )) {
                // Only the primary button returns the store to the caller. Dismissing the dialog
                // or choosing the secondary button does nothing.
                DialogAction.PRIMARY ->
                    navigator.returnSelectedStore(store.id)
                else -> Unit
            }
        }
    }

    private fun loadStores(coordinates: Coordinates, radius: Int) {
        when {
            // Above clearMapRadius no request is made. The view clears its markers and enters the
            // zoom-out state instead.
            radius > mapConfig.clearMapRadius -> {
                owner?.clearMap()
                isInZoomOut = true
            }
            else -> {
                isInZoomOut = false
                getStores.getNearbyStores(coordinates, radius, getUnselectedChainIds())
                    .map { stores -> stores.filter { it.hasCoordinates() } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { isInProgress = storesById.isEmpty() }
                    .doFinally { isInProgress = false }
                    .subscribe(::handleStores, ::handleFailedRequest)
                    .addActiveDisposable()
            }
        }
    }

    private fun handleStores(stores: List<Store>, isForced: Boolean = false) {
        // Stores are merged by id, and the view receives only this batch together with the
        // isForced flag.
        stores.forEach { storesById[it.id] = it }
        owner?.showStores(stores, isForced)
        owner?.onAllowedChainIdUpdated(getUnselectedChainIds())
    }

    private fun persistChainIds(chainIds: Collection<String>) {
        // Converting to a set removes duplicate ids before they are stored.
        storeFinderPreferences.selectedChains = chainIds.toSet()
    }

    private fun handleFailedRequest(error: Throwable) {
        // The stream ends with this error, and the user sees an error dialog built from the same
        // throwable.
        Logger.e(error, "Fetching stores failed permanently:")
        launchOnDestroy {
            dialogManager.showErrorDialog(createAlertDialogContentBuilder { applyErrorContent(error) })
        }
    }
}
