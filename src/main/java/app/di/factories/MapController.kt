/*
 * Abstracts a map widget hosted in a Fragment: callers move the camera, toggle the location layer,
 * add, hide and clear markers, and plug in info views and event callbacks through the nested
 * interfaces.
 */
package app.di.factories

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment

interface MapController {
    val fragment: Fragment

    fun setLocationEnabled(show: Boolean)

    fun isLocationEnabled(): Boolean

    fun moveCamera(
        latitude: Double,
        longitude: Double,
        zoomLevel: Float,
    )

    fun clearMarkers()

    /**
     * The result is nullable, so callers must handle a marker that was not created; a returned
     * MapMarker is what setMarkerVisible, onMarkerClick and getInfoView later receive.
     */
    fun addMarker(
        latitude: Double,
        longitude: Double,
        icon: Bitmap?,
    ): MapController.MapMarker?

    fun setMarkerVisible(
        marker: MapController.MapMarker,
        isVisible: Boolean,
    )

    fun setInfoViewProvider(markerInfoView: MapController.MarkerInfoViewProvider?)

    fun isMapInteractive(): Boolean

    interface MapMarker {
        val id: String
        fun remove()
        fun showInfoWindow()
    }

    interface MapCallbacks {
        fun onMapLoaded()

        fun onMarkerClick(marker: MapController.MapMarker)

        fun onMapLongPress(
            latitude: Double,
            longitude: Double,
            radius: Int,
        )
    }

    interface MarkerInfoViewProvider {
        fun getInfoView(marker: MapController.MapMarker): View?
    }

    fun setCallbacks(callbacks: MapController.MapCallbacks?)
}
