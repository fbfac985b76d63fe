/*
 * Outcomes DeepLinkParser produces from a URL. RewardResult ids are null when their query
 * parameters are absent.
 */
package app.game

sealed class GameResult {
    class RewardResult(val rewardId: String?, val ticketId: String?) : GameResult()
    class ErrorResult(val exception: Throwable) : GameResult()
    data object Loss : GameResult()
    class RedirectResult(val url: String) : GameResult()
    data object NotCallback : GameResult()
}
