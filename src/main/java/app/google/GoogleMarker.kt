/*
 * Wraps a Maps SDK Marker as a MapMarker, copying its id and forwarding removal and info-window
 * display to it.
 */
package app.google

import app.di.factories.MapController
import com.google.android.gms.maps.model.Marker

internal class GoogleMarker(private val marker: Marker) : MapController.MapMarker {

    override val id: String = marker.id

    override fun remove() {
        marker.remove()
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }
}
