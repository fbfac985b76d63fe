/*
 * Builds a geo Uri for a latitude and longitude pair.
 */
package app.navigation5

import android.net.Uri

interface MapUriProvider {
    fun geoUri(latitude: Double, longitude: Double): Uri
}
