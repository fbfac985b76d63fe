/*
 * Turns an incoming URI into a navigation result for the TelleNia screens: the URI is parsed into
 * a route, dropped if the feature is off, mapped to direction args, and wrapped as a navigation
 * request.
 */
package tellenia.nav

import android.net.Uri
import app.navigation.NavDirection
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import app.navigation5.createRequestFromArgs
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.ui.SystemUiAppearance

internal class TelleNiaDeepLinkHandler(
    private val featureManager: FeatureProvider,
    private val telleNiaNavDirections: NavDirection,
    private val appearance: SystemUiAppearance = SystemUiAppearance.Regular
) : FeatureLinkResolver {
    override suspend fun resolveLink(uri: Uri): LinkResult {
        // A URI that does not parse, or any URI while the feature is disabled, leaves
        // navDirections null, and that null is still passed to toLinkResult.
        val navDirections = TelleNiaRoute.Parser.parse(uri)
            ?.takeIf { featureManager.isTelleNiaEnabled }
            ?.let { route ->
                val args = when (route) {
                    // Deep links to the overview never carry transition settings. They use the
                    // appearance given to this handler, which is Regular by default.
                    TelleNiaRoute.Overview -> TelleNiaNavDirections.overviewDirections(appearance = appearance, transitionSettings = null)
                    is TelleNiaRoute.Details -> TelleNiaNavDirections.detailsDirections(route.weldeTorId)
                }
                // The args become a request built on the direction object given to this handler.
                telleNiaNavDirections.createRequestFromArgs(args)
            }
        return navDirections.toLinkResult()
    }
}
