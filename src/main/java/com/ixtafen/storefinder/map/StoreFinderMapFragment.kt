/*
 * Shows stores as pins on a map whose fragment comes from MapController, and serves both as that
 * map's callbacks and as the view model's view. onAttach injects dependencies and builds the view
 * model from the navigation arguments. onViewCreated adds the map fragment and registers
 * callbacks, and onMapLoaded asks for location permission before centring the camera on the user
 * or on the configured default. The view model pushes stores and chain filters in, and these
 * become markers held in the markers map, which is also how a clicked marker is traced back to its
 * store. Chain pin bitmaps are cached in iconCache and fall back to defaultPinIcon.
 */
package com.ixtafen.storefinder.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ixtafen.core.services.LocationProvider
import com.ixtafen.core.services.ServiceException
import com.ixtafen.storefinder.StoreFinderType
import com.ixtafen.stores.domain.Chain
import app.databinding.ChainItemBaseBinding
import app.databinding.StoreMapBaseBinding
import javax.inject.Provider
import app.dialogs.DialogManager
import app.backgrounds.RemoteImageLoader
import dagger.android.support.AndroidSupportInjection as InjectionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import app.di.factories.MapController
import app.di.factories.toErrorContent
import storefinder.ui.StoreFinderMapFragmentArgs
import app.permissions2.LocationPermissionRequest
import app.screen.BaseFragment
import app.stores.Coordinates
import app.stores.Store
import app.storefinder.BindingFields
import app.storefinder.BindingIds
import storefinder.StoreFinderDimens
import storefinder.StoreFinderDrawables
import storefinder.StoreFinderLayouts
import app.storefinder.StoreFinderMapScreen
import storefinder.StoreFinderStrings
import app.storefinder.getOpeningStatusText
import app.storefinder.isStoreOpenNow
import timber.log.Timber
import app.tracking.TrackingPage
import ui.doAfterInflated
import app.binding2.drawableToBitmap
import ui.getDrawableCompat
import app.binding2.getLayoutInflater
import app.binding2.setImageDrawableResource
import ui.setLinkifiedText
import app.binding2.setTextResourceSpannable

internal class StoreFinderMapFragment : BaseFragment<StoreFinderMapViewModel, StoreMapBaseBinding>(),
    MapController.MapCallbacks, StoreFinderMapViewModel.StoreFinderMapView {

    /**
     * The view model is only obtained inside the viewModelCreator lambda given to initBinding,
     * which then fills it from the navigation arguments.
     */
    @Inject
    lateinit var viewModelProvider: Provider<StoreFinderMapViewModel>

    @Inject
    lateinit var getLocationPermission: LocationPermissionRequest

    @Inject
    lateinit var imageLoader: RemoteImageLoader

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var mapProvider: MapController

    @Inject
    lateinit var dialogManager: DialogManager

    private val args: StoreFinderMapFragmentArgs by navArgs()
    /**
     * Maps chain id to a scaled pin bitmap and is filled by generateMarkerIcons; clearMap does not
     * empty it, so icons survive map clears, and markers added before a chain's icon arrives use
     * defaultPinIcon.
     */
    private val iconCache = mutableMapOf<String, Bitmap>()

    /**
     * Maps store id to its marker; markers are found again by a linear search over the values, and
     * clearMap empties this map together with the map's own markers.
     */
    private val markers = mutableMapOf<String, MapController.MapMarker>()

    /**
     * lazy keeps its first result even when it is null, for example if there was no context on
     * first access.
     */
    private val defaultPinIcon: Bitmap? by lazy {
        context?.getDrawableCompat(StoreFinderDrawables.storePin)
            ?.drawableToBitmap()
            ?.scalePinIcon()
    }

    override fun onAttach(context: Context) {
        // Injection runs before initBinding so that viewModelProvider is already set when the
        // creator lambda uses it.
        InjectionHelper.inject(this)
        initBinding(
            bindingLayoutId = StoreFinderLayouts.storeFinderMap,
            viewModelBindingVariableId = BindingFields.viewModel,
            viewModelCreator = {
                viewModelProvider.get().apply {
                    availableChainIds = args.availableChainIds.toSet()
                    storeFinderType = args.finderType
                    // The qualified receiver writes screenDisplayMode on the fragment, not on the
                    // view model.
                    this@StoreFinderMapFragment.screenDisplayMode = args.screenDisplayMode
                    uiAppearance = args.appearance
                    withBackgroundImage = args.withBackgroundImage
                }
            }
        )
        super.onAttach(context)
    }

    override fun getAnalyticsScreen(): TrackingPage = StoreFinderMapScreen.mapScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map fragment is added only when the container is empty, so a restored child fragment
        // is not duplicated; doAfterInflated defers the transaction until the layout exists.
        if (childFragmentManager.findFragmentById(BindingIds.fragmentContainer) == null) {
            doAfterInflated {
                childFragmentManager.beginTransaction()
                    .add(BindingIds.fragmentContainer, mapProvider.fragment)
                    .commit()
            }
        }

        // The location layer is on only for the DETAIL type; because onLocationGranted checks
        // isLocationEnabled, other types never centre on the user.
        mapProvider.setLocationEnabled(args.finderType == StoreFinderType.DETAIL)
        mapProvider.setInfoViewProvider(StoreMarkerInfoView(requireContext()))
        mapProvider.setCallbacks(this)
    }

    override fun onMapLoaded() {
        // When offline, neither the permission request nor any camera positioning happens.
        if (!viewModel.isNetworkAvailable) return
        tryToEnableLocation()
    }

    /**
     * A long press makes the pressed point the centre of the new search region, with the radius
     * reported by the map.
     */
    override fun onMapLongPress(latitude: Double, longitude: Double, radius: Int) {
        viewModel.onRegionChanged(Coordinates(latitude, longitude), radius)
    }

    override fun onMarkerClick(marker: MapController.MapMarker) {
        // Markers not in the map, such as ones left over after clearMap, are ignored.
        val storeId = markers.filterValues { it == marker }.keys.firstOrNull() ?: return
        viewModel.onStoreClicked(storeId)
    }

    override suspend fun generateMarkerIcons(chains: List<Chain>) {
        Timber.d("generateMarkers: ${chains.map { it.name }}")
        // Chains without a pinIconUrl get no entry. A failed fetch, or a null drawable that makes
        // it!! throw inside mapCatching, is only logged, and that chain keeps using the default
        // pin.
        chains.forEach { chain ->
            val iconUrl = chain.pinIconUrl ?: return@forEach
            val icon = imageLoader.fetchImage(iconUrl)
                .mapCatching { it.toDrawable(requireContext())?.drawableToBitmap() }
                .mapCatching { it!!.scalePinIcon() }
                .onSuccess { iconCache.set(chain.id, it) }
            icon.exceptionOrNull()?.let { error ->
                Timber.e(error, "Error while loading pin for $chain")
            }
        }
    }

    override fun showStores(stores: List<Store>, isForced: Boolean) {
        stores.forEach { store ->
            addOrUpdateMarker(store, isForced)
        }
    }

    override fun onAllowedChainIdUpdated(chainIds: List<String>) {
        Timber.d("onAllowedChainIdUpdated: $chainIds")
        // Markers are hidden rather than removed; a store missing from storesById gives a null
        // chain id, which is never in chainIds, so its marker is hidden.
        markers.forEach { (storeId, marker) ->
            val chainId = viewModel.storesById[storeId]?.chain?.id
            mapProvider.setMarkerVisible(marker, chainId in chainIds)
        }
    }

    override fun clearMap() {
        Timber.d("clearMap: ")
        mapProvider.clearMarkers()
        markers.clear()
    }

    override fun onStart() {
        super.onStart()
        // Markers are cleared here and the permission request is forced; unlike
        // tryToEnableLocation, a denial does nothing here.
        if (!mapProvider.isMapInteractive()) return

        clearMap()
        rxSingle {
            getLocationPermission.requestLocationPermission(
                key = "store_finder",
                isForced = true
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isEnabled -> if (isEnabled) onLocationGranted() },
                { error -> Timber.e(error, "Could not check location permissions") }
            )
            .addToViewDisposables()
    }

    override fun onDestroyView() {
        // Callbacks are detached before clearing so the map stops calling into a fragment whose
        // view is gone.
        mapProvider.setCallbacks(null)
        clearMap()
        super.onDestroyView()
    }

    private fun addOrUpdateMarker(store: Store, isForced: Boolean) {
        // Stores without coordinates get no marker.
        val coordinates = store.location?.coordinates ?: return
        // An existing marker for the store is kept unless isForced, in which case it is removed
        // and a new one is added in its place.
        if (markers.contains(store.id) && !isForced) return
        // remove returns the old marker, if there was one, so it can also be taken off the map.
        markers.remove(store.id)?.remove()

        // The chain's cached icon wins; otherwise the default pin is used, which may itself be
        // null.
        val markerIcon: Bitmap? = iconCache[store.chain.id] ?: defaultPinIcon
        val marker = mapProvider.addMarker(coordinates.latitude, coordinates.longitude, markerIcon)
        // If addMarker returns null the store is not tracked, so a later unforced call will try to
        // add it again.
        marker?.let { markers[store.id] = it }
    }

    private fun moveToInitialPosition() {
        // This is the fallback camera position for denied permission, no location, or a location
        // error.
        val mapConfig = viewModel.mapConfig
        mapProvider.moveCamera(mapConfig.defaultPositionLat, mapConfig.defaultPositionLng, mapConfig.defaultZoomLevel)
    }

    private fun showLastLocation() {
        launchOnDestroyView {
            locationProvider.fetchLocation()
                .onSuccess { location ->
                    if (location != null) {
                        // Zoom level used when centering on the user's location
                        mapProvider.moveCamera(location.latitude, location.longitude, 14f)
                    } else {
                        moveToInitialPosition()
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Error while getting user location")
                    moveToInitialPosition()
                    // For a ServiceException the camera has already moved to the default; a dialog
                    // is shown and the view model is asked to open the app with the exception's
                    // package name.
                    if (error is ServiceException) {
                        val errorContent = toErrorContent(error)
                        dialogManager.showSimpleDialog(errorContent)
                        viewModel.openApp(error.packageName)
                    }
                }
        }
    }

    private fun tryToEnableLocation() {
        // This request is not forced, unlike the one in onStart.
        rxSingle {
            getLocationPermission.requestLocationPermission(
                key = "store_finder"
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { granted -> if (granted) onLocationGranted() else onLocationDenied() },
                { error -> Timber.e(error, "Could not check location permissions") }
            )
            .addToViewDisposables()
    }

    private fun onLocationDenied() {
        moveToInitialPosition()
        viewModel.showLocationBanner()
    }

    private fun onLocationGranted() {
        viewModel.hideLocationBanner()
        // The banner is hidden on every grant, but the camera only moves when the map's location
        // layer is enabled.
        if (mapProvider.isLocationEnabled()) {
            showLastLocation()
        }
    }

    private fun Bitmap.scalePinIcon(): Bitmap {
        val pinWidth = resources.getDimensionPixelSize(StoreFinderDimens.pinWidth)
        // The height is scaled to keep the aspect ratio, using integer division after the
        // multiply. Example: pinWidth 48 and a 96x128 bitmap give 48x64.
        return Bitmap.createScaledBitmap(this, pinWidth, height * pinWidth / width, true)
    }

    /**
     * One binding is reused for every marker's info window, so its views keep the previous store's
     * content until they are overwritten.
     */
    private inner class StoreMarkerInfoView(
        context: Context
    ) : MapController.MarkerInfoViewProvider {

        private val binding: ChainItemBaseBinding = DataBindingUtil
            .inflate(context.getLayoutInflater(), StoreFinderLayouts.storeMarkerInfo, null, false)

        private var selectedMarkerId: String? = null
        private var logoLoaded: Boolean = false

        override fun getInfoView(marker: MapController.MapMarker): View {
            updateSelectedMarker(marker)

            // If the marker or its store is unknown, the root is returned with whatever it showed
            // before.
            val storeId = markers.filterValues { it == marker }.keys.firstOrNull() ?: return binding.root
            val store = viewModel.storesById[storeId] ?: return binding.root
            binding.subtitleText.setText(store.name)
            binding.titleText.text = store.location?.addressShort.orEmpty()

            with(binding.linkButton) {
                setLinkifiedText(getString(StoreFinderStrings.storeDetailsLink), isBold = true)
                setOnClickListener { onMarkerClick(marker) }
            }

            bindOpeningStatus(store)
            loadStoreLogo(store, marker)

            return binding.root
        }

        private fun updateSelectedMarker(marker: MapController.MapMarker) {
            // Reopening the same marker keeps the logo state so the logo is not fetched again; a
            // different marker clears the image and the flag.
            if (selectedMarkerId == marker.id) return

            logoLoaded = false
            binding.chainImage.setImageResource(Resources.ID_NULL)
            selectedMarkerId = marker.id
        }

        private fun bindOpeningStatus(store: Store) {
            // With no opening hours the status line is hidden; otherwise its enabled state follows
            // whether the store is open now.
            if (store.openingHours.isNotEmpty()) {
                binding.infoText.setTextResourceSpannable(store.getOpeningStatusText())
                binding.infoText.isEnabled = store.isStoreOpenNow()
                binding.infoText.visibility = View.VISIBLE
            } else {
                binding.infoText.visibility = View.GONE
            }
        }

        private fun loadStoreLogo(store: Store, marker: MapController.MapMarker) {
            // The alias logo is preferred over the white logo; with neither, no fetch happens and
            // the image stays cleared.
            val aliasUrl = store.chain.logoAliasUrl ?: store.chain.logoWhiteUrl

            // Once logoLoaded is set, later calls for the same marker skip the fetch, so
            // re-showing the window from markInfoShown does not start another one.
            if (aliasUrl == null || logoLoaded) return

            binding.chainImage.chain = store.chain
            launchInLifecycle {
                imageLoader.fetchImage(aliasUrl)
                    .onSuccess {
                        binding.chainImage.setImageDrawableResource(it)
                        markInfoShown(marker)
                    }
                    .onFailure {
                        Timber.e(it, "Store logo loading failed")
                        markInfoShown(marker)
                    }
            }
        }

        private fun markInfoShown(marker: MapController.MapMarker) {
            // The flag is set on both success and failure before the window is shown again, so a
            // failed logo is not retried for the same marker.
            logoLoaded = true
            marker.showInfoWindow()
        }

    }

    private fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit) {
        // If no lifecycle owner is found on the view tree, the block is silently not launched;
        // requireView throws when there is no view.
        requireView().findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = block)
    }

    companion object

}
