/*
 * Packs a Game into the games fragment's argument bundle and pairs it with the games empty view as
 * the start destination.
 */
package games.link

import gamesui.GamesFragmentArgs as GameArguments
import app.closebutton.ViewIds
import app.navigation5.ExtendedNavDirectionsArgs
import com.ixtafen.games.domain.Game

internal object GameDestinationFactory {

    fun createDestination(game: Game): ExtendedNavDirectionsArgs {
        return ExtendedNavDirectionsArgs(
            args = GameArguments(game).toBundle(),
            startDestination = ViewIds.gamesEmptyView,
        )
    }

}
