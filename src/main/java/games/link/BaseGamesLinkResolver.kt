/*
 * Turns a link URI into a navigation result. The URI is parsed into a DeepLink, the subclass
 * supplies the Game, the Game becomes fragment arguments, and those are wrapped as a request on
 * the injected directions.
 */
package games.link

import android.net.Uri
import app.navigation.NavDirection
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import app.navigation5.createRequestFromArgs
import com.ixtafen.games.domain.Game

internal abstract class BaseGamesLinkResolver(
    private val gamesNavDirections: NavDirection,
) : FeatureLinkResolver {

    override suspend fun resolveLink(uri: Uri): LinkResult {
        // If the URI does not parse, every later step is skipped and toLinkResult receives null.
        return DeepLink.Parser.parse(uri)
            ?.let { getGame(it) }
            ?.let(GameDestinationFactory::createDestination)
            ?.let { gamesNavDirections.createRequestFromArgs(it) }
            .toLinkResult()
    }

    protected abstract suspend fun getGame(deepLink: DeepLink): Game

}
