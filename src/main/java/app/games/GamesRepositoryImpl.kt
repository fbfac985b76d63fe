/*
 * Serves the current game and a game's URL from the games web service, converting its models to
 * domain Game objects. Both lookups switch to the injected IO dispatcher and handle errors the
 * same way. Cancellation is rethrown, an AppException is returned unchanged as a failure, and any
 * other throwable is wrapped in ResultException. A failed web result forwards its own exception.
 */
package app.games

import javax.inject.Inject
import app.dataholder.DataHolder
import app.game.GameRepository
import app.games.mock.GameModel
import app.games.mock.GamesWebService
import app.result.Result
import app.result.getOrThrow
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.games.domain.Game
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

/**
 * Provides data about games.
 */
class GamesRepositoryImpl @Inject constructor(
    private val webService: GamesWebService,
    private val appDispatchers: DispatcherProvider
) : GameRepository {
    
    /**
     * Holds the games list fetched through the web service under the key "games", with a
     * ten-second time to live.
     */
    private val gamesDataHolder = DataHolder.Builder<List<GameModel>>("games")
        .setFetcher {
            webService.fetchGames()
        }
        .setTimeToLive(10.seconds)
        .build()
    
    override suspend fun getCurrentGame(): Result<Game?> = withContext(appDispatchers.io) {
        val result = webService.fetchCurrentGame()
        if (result.isSuccess) {
            try {
                // A null current game stays null, so a successful null result comes back as
                // success(null).
                Result.success(result.getOrThrow()?.toGame())
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else {
            // A failed result is expected to carry its exception, which is returned as is rather
            // than wrapped.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
    
    override suspend fun getGameUrl(gameId: Long): Result<String> = withContext(appDispatchers.io) {
        val result = webService.fetchGameUrl(gameId)
        if (result.isSuccess) {
            try {
                Result.success(result.getOrThrow().url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
