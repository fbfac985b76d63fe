package app.games

import app.games.mock.GameModel
import com.ixtafen.games.domain.Game

/**
 * Only gameId and gameType carry over, passed by position in Game's constructor order.
 */
fun GameModel.toGame(): Game {
    return Game(
        gameId,
        gameType
    )
}
