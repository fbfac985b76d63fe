package maps

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.di.factories.MapController
import kotlin.math.pow

/**
 * Stand-in for the Google map (app.google.GoogleMapController over Play services' SupportMapFragment), which
 * cannot render where Play services are missing (the Robolectric host). It keeps what a map would show: the
 * markers with their positions, icons and visibility, the camera, the info window of the tapped marker. Its
 * fragment is ready once its view is created (then the map is loaded); each camera move ends in the idle
 * report the map's callbacks get (the camera centre and the visible span at its zoom level). Taps come from
 * whoever drives it (tapMarker, tapInfoWindow), as a user's taps on the map would.
 */
class StandInMapController : MapController {

    class Marker(
        override val id: String,
        val latitude: Double,
        val longitude: Double,
        val icon: Bitmap?,
        private val owner: StandInMapController,
    ) : MapController.MapMarker {
        var isVisible: Boolean = true

        /** As on the Google map's marker wrapper: takes the marker off the map. */
        override fun remove() {
            owner.markers.remove(this)
        }

        /** As on the Google map's marker wrapper: shows the marker's info window again. */
        override fun showInfoWindow() {
            owner.showInfoWindow(this)
        }
    }

    /** The map's view: an empty frame (the stand-in draws no tiles). */
    class MapFragment : Fragment() {
        var controller: StandInMapController? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            controller?.onMapReady()
        }
    }

    private var callbacks: MapController.MapCallbacks? = null
    private var infoViewProvider: MapController.MarkerInfoViewProvider? = null
    private var infoWindowEnabled = true
    private var myLocationEnabled = false
    private var ready = false
    private var nextId = 0

    /** The markers on the map, in the order they were added. */
    val markers = mutableListOf<Marker>()

    /** The camera: latitude, longitude, zoom level; null until it first moves. */
    var camera: Triple<Double, Double, Float>? = null
        private set

    /** The info window shown for the last tapped marker. */
    var infoWindow: View? = null
        private set

    override val fragment: Fragment
        get() = MapFragment().also { it.controller = this }

    private fun onMapReady() {
        ready = true
        callbacks?.onMapLoaded()
    }

    override fun setLocationEnabled(show: Boolean) {
        infoWindowEnabled = show
    }

    override fun isLocationEnabled(): Boolean {
        val previous = myLocationEnabled
        if (ready) myLocationEnabled = true
        return previous != myLocationEnabled
    }

    override fun moveCamera(latitude: Double, longitude: Double, zoomLevel: Float) {
        if (!ready) return
        camera = Triple(latitude, longitude, zoomLevel)
        callbacks?.onMapLongPress(latitude, longitude, visibleSpanMeters(zoomLevel))
    }

    override fun clearMarkers() {
        markers.clear()
        infoWindow = null
    }

    override fun addMarker(latitude: Double, longitude: Double, icon: Bitmap?): MapController.MapMarker? {
        if (!ready) return null
        return Marker("m${nextId++}", latitude, longitude, icon, this).also { markers += it }
    }

    override fun setMarkerVisible(marker: MapController.MapMarker, isVisible: Boolean) {
        markers.firstOrNull { it == marker }?.isVisible = isVisible
    }

    override fun setInfoViewProvider(markerInfoView: MapController.MarkerInfoViewProvider?) {
        infoViewProvider = markerInfoView
    }

    override fun isMapInteractive(): Boolean = ready

    override fun setCallbacks(callbacks: MapController.MapCallbacks?) {
        this.callbacks = callbacks
    }

    /** A tap on a visible marker: its info window where the map shows them, else the marker's click. */
    fun tapMarker(marker: Marker) {
        if (!marker.isVisible || marker !in markers) return
        if (infoWindowEnabled) showInfoWindow(marker) else callbacks?.onMarkerClick(marker)
    }

    /** A tap on the info window shown for the marker. */
    fun tapInfoWindow(marker: Marker) {
        if (infoWindow != null) callbacks?.onMarkerClick(marker)
    }

    private fun showInfoWindow(marker: Marker) {
        infoWindow = infoViewProvider?.getInfoView(marker)
    }

    /** The ground one 256-pixel map tile spans at the zoom level, in metres (the world's circumference at zoom 0). */
    private fun visibleSpanMeters(zoomLevel: Float): Int = (40_075_016.0 / 2.0.pow(zoomLevel.toDouble())).toInt()
}
