/*
 * Serves map URIs by parsing the string built by the injected ExternalMapUrlBuilder;
 * ProvidersModule binds it as the MapUriProvider.
 */
package app.di.factories

import android.net.Uri
import app.navigation5.MapUriProvider
import javax.inject.Inject

class ExternalMapUriProvider @Inject constructor(
    private val externalMapUriBuilder: ExternalMapUrlBuilder,
) : MapUriProvider {
    override fun geoUri(latitude: Double, longitude: Double): Uri {
        return Uri.parse(externalMapUriBuilder.buildMapUrl(latitude, longitude))
    }
}
