/*
 * Supplies games to the base resolver. A current-game link asks the use case, and a specific link
 * builds a Game directly from its id. Dagger builds this class through Factory, with the
 * directions given at call time.
 */
package games.link

import app.navigation.NavDirection
import app.game.GetCurrentGameUseCase
import com.ixtafen.games.domain.Game
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class LegacyGamesLinkResolver @AssistedInject constructor(
    @Assisted
    private val gamesNavDirections: NavDirection,
    private val getCurrentGameUseCase: GetCurrentGameUseCase,
) : BaseGamesLinkResolver(gamesNavDirections) {

    override suspend fun getGame(deepLink: DeepLink): Game = when(deepLink) {
        is DeepLink.Current -> {
            // Without a current game a placeholder game with id 0 is used
            getCurrentGameUseCase()
                .getOrNull()
                ?: Game(0L, "withLogistic")
        }
        is DeepLink.Specific -> {
            // No lookup happens here, so an unknown id still yields a Game.
            Game(deepLink.gameId, "withLogistic")
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(@Assisted gamesNavDirections: NavDirection): LegacyGamesLinkResolver
    }

}
