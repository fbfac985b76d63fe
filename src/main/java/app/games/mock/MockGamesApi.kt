/*
 * Serves game data from JSON files bundled in the app's assets in place of network calls,
 * implementing the games API. Each of the three calls reads one fixed asset on a background
 * context through onBackground, decodes it with the injected Json and wraps the outcome in Result.
 * Cancellation is rethrown so it still reaches the caller's coroutine. An AppException becomes a
 * failure unchanged, and any other throwable is wrapped in ResultException.
 */
package app.games.mock

import android.content.Context
import app.ext.readAssetText
import app.result.Result
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import coroutines.onBackground
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

public class MockGamesApi(
    private val context: Context,
    private val json: Json,
) : GamesWebService.GamesApi {

    override suspend fun fetchCurrentGame(): Result<GameModel> {
        return onBackground {
            try {
                Result.success(json.decodeFromString<GameModel>(context.readAssetText("mocking/games/current.json")))
            } catch (e: CancellationException) {
                // Rethrown rather than returned, so a cancelled caller is not handed a failure
                // result and cancellation keeps propagating.
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
    }

    override suspend fun getGames(): Result<List<GameModel>> {
        return onBackground {
            try {
                // The asset must hold a JSON array; any other shape throws during decoding and
                // comes back as a ResultException failure.
                Result.success(json.decodeFromString<List<GameModel>>(context.readAssetText("mocking/games/games.json")))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
    }

    override suspend fun getGameUrl(gameId: Long): Result<GameUrlModel> {
        return onBackground {
            try {
                Result.success(json.decodeFromString<GameUrlModel>(context.readAssetText("mocking/games/start.json")))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppException) {
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(ResultException(e))
            }
        }
    }
}
