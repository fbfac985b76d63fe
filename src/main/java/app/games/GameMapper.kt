package app.games

import app.games.mock.GameModel
import com.ixtafen.games.domain.Game

/**
 * Only the id and type (gameId and gameType on the wire) carry over, passed by position in Game's constructor order.
 */
fun GameModel.toGame(): Game {
    return Game(
        id,
        type
    )
}
