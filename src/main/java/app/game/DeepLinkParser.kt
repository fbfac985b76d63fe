/*
 * Turns a URL string into a GameResult. A URL outside the custom scheme gives NotCallback. Inside
 * the scheme, the game-finished host is read from its query as a win, an error or a loss, and any
 * other host becomes a redirect. parse tests the Uri extension properties in a fixed order, and
 * the first match wins.
 */
package app.game

import javax.inject.Inject
import android.net.Uri
import com.ixtafen.games.GameErrorException

class DeepLinkParser @Inject constructor() {

    companion object {
        private const val GAME_SCHEME = "exampleapp"
        private const val GAME_FINISHED = "game-finished"

        private const val QUERY_REWARD_ID = "rewardId"
        private const val QUERY_TICKET_ID = "ticketId"
        private const val QUERY_SUCCESS = "isWin"
        private const val QUERY_ERROR = "error"
    }

    fun parse(url: String): GameResult {
        val uri = Uri.parse(url)

        return when {
            uri.scheme != GAME_SCHEME -> GameResult.NotCallback
            // A win is tested before the error, so a game-finished URL with isWin=true and a
            // non-empty error still gives RewardResult.
            uri.isWin -> GameResult.RewardResult(
                rewardId = uri.rewardId,
                ticketId = uri.ticketId
            )

            uri.hasError -> GameResult.ErrorResult(
                exception = GameErrorException(uri.error.orEmpty())
            )

            // toBoolean is true only for "true" in any letter case, so isWin=yes counts as a loss.
            // A game-finished URL with no isWin and no error falls through to NotCallback.
            uri.isLoss -> GameResult.Loss

            uri.isOtherHost -> {
                // Host, path and query are kept; only the scheme is swapped to https.
                GameResult.RedirectResult(
                    url = uri
                        .buildUpon()
                        .scheme("https")
                        .build()
                        .toString()
                )
            }

            else -> GameResult.NotCallback
        }
    }

    private val Uri.isOtherHost: Boolean
        get() = host != GAME_FINISHED

    private val Uri.isWin: Boolean
        get() = host == GAME_FINISHED && getQueryParameter(QUERY_SUCCESS)?.toBoolean() == true

    private val Uri.isLoss: Boolean
        get() = host == GAME_FINISHED && getQueryParameter(QUERY_SUCCESS)?.toBoolean() == false

    private val Uri.rewardId: String?
        get() = getQueryParameter(QUERY_REWARD_ID)

    private val Uri.ticketId: String?
        get() = getQueryParameter(QUERY_TICKET_ID)

    private val Uri.hasError: Boolean
        get() = host == GAME_FINISHED && !error.isNullOrEmpty()

    private val Uri.error: String?
        get() = getQueryParameter(QUERY_ERROR)
}
