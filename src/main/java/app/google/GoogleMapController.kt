/*
 * Adapts a Maps SDK map to MapController. The map arrives asynchronously through the fragment
 * getter and onMapReady, so until then every marker and camera operation is a no-op. SDK markers
 * are kept in a registry together with their MapMarker wrappers, and this registry lets marker
 * taps and info-window requests be turned back into wrappers for the callbacks. Camera-idle events
 * report the visible centre and an estimated radius in metres. infoWindowEnabled must be set
 * before the map becomes ready.
 */
package app.google

import javax.inject.Inject
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.location.Location
import androidx.fragment.app.Fragment
import app.di.factories.MapController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMapController @Inject constructor() : MapController, OnMapReadyCallback {

    /**
     * Null until onMapReady runs. Every operation below checks it, so calls made before the map is
     * ready do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var callbacks: MapController.MapCallbacks? = null
    /**
     * Until a provider is set, info windows fall back to the default one.
     */
    private var markerInfoView: MapController.MarkerInfoViewProvider? = null
    /**
     * Maps SDK markers to the wrappers handed out by addMarker. Only markers in this registry are
     * reported to callbacks or given a custom info window.
     */
    private val markers = mutableMapOf<Marker, MapController.MapMarker>()
    /**
     * Read only in onMapReady, so a change made after the map is ready has no effect.
     */
    private var infoWindowEnabled = true

    private fun notifyCameraMoved() {
        val center = googleMap
            ?.cameraPosition
            ?.target
            ?: return

        val map = googleMap ?: return
        val visibleRadius = estimateVisibleRadius(map)

        callbacks?.onMapLongPress(
            center.latitude,
            center.longitude,
            visibleRadius
        )
    }

    private fun notifyMarkerClicked(marker: Marker) {
        // Taps on markers that are not in the registry are ignored.
        markers[marker]?.let {
            callbacks?.onMarkerClick(it)
        }
    }

    private fun estimateVisibleRadius(googleMap: GoogleMap): Int {
        val visibleRegion = googleMap.projection.visibleRegion

        val center = Location("center").apply {
            latitude = visibleRegion.latLngBounds.center.latitude
            longitude = visibleRegion.latLngBounds.center.longitude
        }
        val top = Location("top").apply {
            latitude = visibleRegion.latLngBounds.northeast.latitude
            longitude = visibleRegion.latLngBounds.center.longitude
        }

        // Measured along the centre meridian, from the centre of the bounds to the north edge. The
        // result is half the visible north-south span, not the diagonal.
        val entireDistance = center.distanceTo(top)

        // This distance is the visible radius in metres, so 1500 m to the top edge gives 1500.
        return entireDistance.toInt()
    }

    override fun clearMarkers() {
        // The map and the registry are cleared together, so the registry never keeps markers that
        // the map no longer shows.
        googleMap?.clear()
        markers.clear()
    }

    override fun setInfoViewProvider(markerInfoView: MapController.MarkerInfoViewProvider?) {
        this.markerInfoView = markerInfoView
    }

    override fun isMapInteractive(): Boolean {
        return googleMap != null
    }

    override fun setMarkerVisible(marker: MapController.MapMarker, isVisible: Boolean) {
        // Linear search by value. Only a wrapper returned by addMarker can match, and an unknown
        // marker is silently ignored.
        val googleMarker = markers.filter { it.value == marker }.keys.firstOrNull()
        googleMarker?.isVisible = isVisible
    }

    override val fragment: Fragment get() {
        // Each access builds a new fragment and registers this controller on it. onMapReady then
        // runs for that fragment and replaces googleMap.
        val mapFragment = SupportMapFragment.newInstance()
        mapFragment.getMapAsync(this)
        return mapFragment
    }

    @SuppressLint("MissingPermission")
    override fun isLocationEnabled(): Boolean {
        val previousValue = googleMap?.isMyLocationEnabled ?: false

        googleMap?.isMyLocationEnabled = true
        val currentValue = googleMap?.isMyLocationEnabled ?: false

        return previousValue != currentValue
    }

    override fun setLocationEnabled(show: Boolean) {
        infoWindowEnabled = show
    }

    override fun addMarker(latitude: Double, longitude: Double, icon: Bitmap?): MapController.MapMarker? {
        val markerOptions = MarkerOptions().apply {
            position(LatLng(latitude, longitude))
            icon?.let { this.icon(BitmapDescriptorFactory.fromBitmap(it)) }
        }

        // Null while the map is not ready. In that case nothing is registered and the method
        // returns null.
        val googleMarker = googleMap?.addMarker(markerOptions)
        return googleMarker?.let {
            GoogleMarker(googleMarker)
                .also { marker ->
                    markers[googleMarker] = marker
                }
        }
    }

    override fun moveCamera(latitude: Double, longitude: Double, zoomLevel: Float) {
        val googleCoords = LatLng(latitude, longitude)
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(googleCoords, zoomLevel))
    }

    override fun setCallbacks(callbacks: MapController.MapCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // When info windows are used, a tap on the window reports its marker. Otherwise a tap on
        // the marker itself reports it, and returning true consumes the tap, so the SDK shows no
        // default info window and does not move the camera.
        if (infoWindowEnabled) {
            googleMap.setInfoWindowAdapter(InfoWindowAdapter())
            googleMap.setOnInfoWindowClickListener {
                notifyMarkerClicked(it)
            }
        } else {
            googleMap.setOnMarkerClickListener {
                notifyMarkerClicked(it)
                true
            }
        }
        googleMap.setOnCameraIdleListener {
            notifyCameraMoved()
        }
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Assigned after the listeners are set and before onMapLoaded, so isMapInteractive already
        // returns true inside that callback.
        this.googleMap = googleMap
        callbacks?.onMapLoaded()
    }

    private inner class InfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * If both methods return null, the SDK draws its default window. That happens for a marker
         * outside the registry and for a null provider.
         */
        override fun getInfoWindow(marker: Marker) = markers[marker]?.let {
            markerInfoView?.getInfoView(it)
        }

        override fun getInfoContents(marker: Marker) = null
    }

}
