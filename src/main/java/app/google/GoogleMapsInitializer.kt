/*
 * Initializes the Maps SDK with the legacy renderer when the component initializers run, and logs
 * once the SDK calls back with its renderer choice.
 */
package app.google

import javax.inject.Inject
import android.content.Context
import app.core.ComponentInitializer
import app.logging.Logger
import com.google.android.gms.maps.MapsInitializer

class GoogleMapsInitializer @Inject constructor(
    private val context: Context,
): ComponentInitializer {

    override suspend fun initialize() {
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LEGACY) {
            Logger.instance.log("Google maps initialized with legacy renderer")
        }
    }

}
