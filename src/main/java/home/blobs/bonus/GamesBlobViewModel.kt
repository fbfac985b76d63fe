/*
 * Shows a games blob only while the games feature is on and a current game exists, and opens that
 * game when the blob is tapped. The current game is loaded asynchronously on each activation and
 * cached in currentGame for the tap handler.
 */
package home.blobs.bonus

import javax.inject.Inject
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import app.transition.TransitionSettings
import app.blobs.BlobViewModel
import com.pelnoren.store.R
import com.pelnoren.store.home.blobs.BlobType
import com.ixtafen.blobs.Blob
import com.ixtafen.blobs.SystemBlob
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.games.GamesFeature
import com.ixtafen.games.domain.Game
import app.game.GetCurrentGameUseCase
import logging.Logger
import design.R as DesignR

class GamesBlobViewModel @Inject constructor(
    private val appDirectionsProvider: AppNavigator,
    private val featureManager: FeatureProvider,
    private val getCurrentGameUseCase: GetCurrentGameUseCase,
    private val navigator: NavGraphRouter,
) : BlobViewModel() {

    private var currentGame: Game? = null
    /**
     * Set when the blob is tapped, so the next activation clears the stale blob before the game is
     * looked up again.
     */
    private var gameBlobShown: Boolean = false

    private fun getGamesBlob(): Blob {
        return SystemBlob(
            priority = 5,
            size = Blob.Size.SMALL,
            type = BlobType.GAMES,
            color = ColorResource.of(DesignR.color.rose),
            title = TextResource.of(R.string.blob_games),
            badge = Blob.Badge(),
            analyticsTitle = "games"
        )
    }

    private fun checkCurrentGame() {
        launchInScope {
            val currentGameResult = getCurrentGameUseCase()
            // A lookup failure is only logged. getOrNull then yields null, so the blob is reset
            // rather than left showing.
            currentGameResult.exceptionOrNull()?.let {
                Logger.info("Game Blob error: $it")
            }
            currentGame = currentGameResult.getOrNull()
            when (currentGame) {
                null -> resetBlobState()
                else -> setBlob(getGamesBlob())
            }
        }
    }

    override fun onBlobTransitionSettings(transitionSettings: TransitionSettings) {
        // Does nothing while no game is cached, so a tap before any successful lookup neither
        // navigates nor sets the shown flag.
        currentGame?.let {
            gameBlobShown = true
            navigator.navigateTo(appDirectionsProvider.openGame(it))
        }
    }

    override fun onActive() {
        super.onActive()

        // The feature check comes first and returns early, so neither the shown-flag handling nor
        // the lookup runs while the feature is off.
        if (featureManager.isEnabled(GamesFeature).not()) {
            resetBlobState()
            return
        }
        if (gameBlobShown) {
            resetBlobState()
            gameBlobShown = false
        }
        checkCurrentGame()
    }
}
