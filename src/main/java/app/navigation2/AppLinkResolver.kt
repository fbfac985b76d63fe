/*
 * Resolves an incoming deep link to a navigation direction. The URI is first rewritten by the
 * handler that firstUriHandlerOrDefault picks from the navigation component, then offered to each
 * injected feature resolver. The first resolver that reports success has its direction logged by
 * resource name and returned.
 */
package app.navigation2

import android.net.Uri
import app.model.color.ResourceLookup
import app.navigation.NavDirection
import app.navigation5.NavigationComponent
import app.navigation5.firstUriHandlerOrDefault
import timber.log.Timber
import javax.inject.Inject

class AppLinkResolver @Inject constructor(
    private val featureLinkResolvers: Set<@JvmSuppressWildcards FeatureLinkResolver>,
    private val metaResources: ResourceLookup,
) {
    /**
     * Iterates through all registered feature resolvers to find a match.
     * Returns the first successful NavDirection found, or null.
     */
    suspend fun resolveDeepLink(
        uri: Uri
    ): NavDirection? {
        val handledLink = firstUriHandlerOrDefault(NavigationComponent.uriHandlers()).resolve(uri)
        // When several resolvers succeed, the set's iteration order decides which wins;
        // non-success results are skipped.
        featureLinkResolvers.forEach { resolver ->
            val link = resolver.resolveLink(handledLink)
            if (link is LinkResult.Success) {
                val featureName = resolver::class.simpleName
                Timber.i(
                    "Deep link handled by %s. Navigating to: %s",
                    featureName,
                    metaResources.getResourceName2(link.direction.actionId)
                )
                return link.direction
            }
        }
        return null
    }

}
