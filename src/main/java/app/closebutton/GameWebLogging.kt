/*
 * Extension functions on Logger that write structured game log entries. Each call builds one entry
 * inside a log block, setting event, level and message, then adding properties. The error entry
 * also records network status, the thrown error, the game URL and the user-agent header value so
 * that web failures can be diagnosed.
 */
package app.closebutton

import android.net.Uri
import app.logging2.putNetworkStatus
import app.webservice.DefaultHeaders
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.logging.Log
import com.ixtafen.core.logging.Logger
import com.ixtafen.games.domain.Game

fun Logger.logGameWebError(game: Game, gameUrl: Uri, error: Throwable, networkStatusChecker: NetworkStatusChecker) {
    log {
        setEvent("game", "error", "web")

        setLevel(Log.Level.ERROR)

        setMessage("Game web page error")

        // The connectivity state is captured at the moment the error is logged, not when the page
        // was loaded.
        putNetworkStatus(networkStatusChecker)

        setThrowable(error)

        putProperty("game_id", game.id.toString())

        putProperty("game_url", gameUrl.toString())

        putProperty("user_agent", DefaultHeaders.userAgentHeader().value)
    }
}

/**
 * Only the game id and URL are attached here, with no network or user-agent data.
 */
fun Logger.logGameStart(game: Game, gameUrl: String) {
    log {
        setEvent("game", "start", "url")

        setLevel(Log.Level.INFO)

        setMessage("Member started a game")

        putProperty("game_id", game.id.toString())

        putProperty("game_url", gameUrl)
    }
}
