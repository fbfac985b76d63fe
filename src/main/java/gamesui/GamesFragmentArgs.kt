/*
 * Carries the game to play between screens as a Serializable under the bundle key "game".
 */
package gamesui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixtafen.games.domain.Game

/**
 * Arguments of the games screen: the game to play.
 */
data class GamesFragmentArgs(val game: Game) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("game", game) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): GamesFragmentArgs {
            // Set so the Serializable Game resolves with this module's classes; a missing entry
            // fails with IllegalArgumentException.
            bundle.classLoader = GamesFragmentArgs::class.java.classLoader
            val game = requireNotNull(bundle.getSerializable("game") as Game?) { "Argument \"game\" is missing" }
            return GamesFragmentArgs(game)
        }
    }
}
