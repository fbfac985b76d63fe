/*
 * Extension functions on Tracker that report game analytics: a screen view for the game page, plus
 * "game_won" and "game_lost" events. All three attach the same two parameters built by gameParams,
 * so each record names the game's id and type.
 */
package app.closebutton

import app.tracking.AnalyticsEvent
import app.tracking.TrackingPage
import app.tracking.Tracker
import com.ixtafen.games.domain.Game

fun Tracker.logGameScreen(game: Game) {
    trackPageWithParams(
        page = TrackingPage("game", "game"),
        params = gameParams(game)
    )
}

fun Tracker.logGameWon(game: Game) {
    trackEventWithParams(
        event = AnalyticsEvent(name = "game_won"),
        params = gameParams(game)
    )
}

fun Tracker.logGameLost(game: Game) {
    trackEventWithParams(
        event = AnalyticsEvent(name = "game_lost"),
        params = gameParams(game)
    )
}

/**
 * For example, a game with id 42 and type "quiz" yields {"game_id"="42", "game_type"="quiz"}.
 */
fun gameParams(game: Game): Map<String, String> {
    return mapOf(
        "game_id" to game.id.toString(),
        "game_type" to game.type
    )
}
