/*
 * Resolves an incoming URI into a navigation link. DeepLinkRoute.parse picks the route, the
 * injected RouteProvider turns it into a NavDirection, and toLinkResult converts that result, or
 * null for an unmatched URI.
 */
package app.deeplink

import android.net.Uri
import app.deeplink.DeepLinkRoute.DetailsRoute
import app.deeplink.DeepLinkRoute.OverviewRoute
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult

class DirectionsDeepLinkHandler(
    private val directionProvider: RouteProvider,
) : FeatureLinkResolver {
    override suspend fun resolveLink(uri: Uri): LinkResult {
        return when (val route = DeepLinkRoute.parse(uri)) {
            null -> null
            is OverviewRoute -> directionProvider.overviewRoute(route.campaignType, route.chainId)
            is DetailsRoute -> directionProvider.detailsRoute(route.campaignId, route.couponId)
        }.toLinkResult()
    }
}
