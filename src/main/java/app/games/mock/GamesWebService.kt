package app.games.mock

import javax.inject.Inject
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import android.content.Context
import app.auth2.AuthRetrofitClient
import app.auth2.RequiresScopes
import app.api.error.NamedApiErrorHandler
import app.exception.rootCause
import app.network.logging.LoggingInterceptorFactory
import app.result.Result
import app.result.getOrThrow
import app.webservice.ServiceBuilder
import app.webservice.ServiceDebugApi
import app.webservice.WebServiceConfig
import app.webservice.apiCall
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.core.ws.error.NamedApiError
import com.ixtafen.games.domain.GamesException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Games web service for fetching game information.
 *
 * @param context Application context, passed to the mock API
 * @param remoteConfigRepository Repository providing the "game" service config
 * @param authServiceApiBuilder Auth service API builder
 * @param featureManager Feature manager for mock data control
 * @param json JSON serialization instance for mock data parsing
 * @param logInterceptorBuilder Builder for logging interceptors
 */
class GamesWebService @Inject constructor(
    context: Context,
    remoteConfigRepository: ServiceDebugApi,
    authServiceApiBuilder: AuthRetrofitClient,
    featureManager: FeatureProvider,
    json: Json,
    logInterceptorBuilder: LoggingInterceptorFactory,
) {

    /**
     * Interface defining the games API endpoints.
     */
    interface GamesApi {
        @RequiresScopes(scopes = ["offline_access"])
        @GET("v1/games/current")
        @Headers("X-ActionName: getCurrentGame")
        suspend fun fetchCurrentGame(): Result<GameModel?>

        @RequiresScopes(scopes = ["offline_access"])
        @GET("v1/games")
        @Headers("X-ActionName: getGames")
        suspend fun getGames(): Result<List<GameModel>>

        @RequiresScopes(scopes = ["offline_access"])
        @POST("v1/games/{gameId}/start")
        @Headers("X-ActionName: getGameUrl")
        suspend fun getGameUrl(@Path(value = "gameId") gameId: Long): Result<GameUrlModel>
    }

    /**
     * Flow that provides the [GamesApi] for the current "game" config.
     */
    private val gameFlow = FeatureMockFlow(
        ConfigGamesFlow(
            remoteConfigRepository.observeConfig(key = "game"),
            authServiceApiBuilder
                .errorDetector(errorDetector = createErrorMapper())
                .interceptor(logInterceptorBuilder.createInterceptor("game")),
        ),
        featureProvider = featureManager,
        context = context,
        json = json,
    )

    /**
     * Creates an error mapper that converts [NamedApiError] to [AppException].
     *
     * @return NamedApiErrorHandler instance for error mapping
     */
    private fun createErrorMapper(): NamedApiErrorHandler = NamedApiErrorHandler {
        // Every named API error becomes a GamesException carrying only the error's name.
        mapToAppException(it)
    }

    /**
     * Maps a [NamedApiError] to an appropriate [AppException].
     *
     * @param error The API error to map
     * @return AppException instance representing the error
     */
    private fun mapToAppException(error: NamedApiError): AppException = GamesException(error.name)

    /**
     * Fetch current game. A failure whose root cause is a [KotlinNullPointerException]
     * means there is no current game and yields a success with null.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchCurrentGame(): Result<GameModel?> =
        apiCall(gameFlow) {
            // The lambda's receiver is the GamesApi, so this calls the endpoint rather than
            // recursing into the outer fetchCurrentGame.
            val result = fetchCurrentGame()
            val error = result.exceptionOrNull()
            if (error == null) {
                result
            } else {
                try {
                    // Rethrowing routes every other error through the catches below: AppException
                    // stays as is, and anything else is wrapped in ResultException. Only a
                    // KotlinNullPointerException root cause, meaning no current game, becomes
                    // success with null.
                    if (error.rootCause() !is KotlinNullPointerException) throw error
                    Result.success(null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    Result.failure(ResultException(e))
                }
            }
        }

    /**
     * Fetch game url
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchGameUrl(gameId: Long) =
        apiCall(gameFlow) { getGameUrl(gameId) }

    /**
     * Fetch games
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchGames() =
        apiCall(gameFlow) { getGames() }

    /**
     * A flow that builds [GamesApi] from the config.
     *
     * @param source The source flow that provides the web service config.
     */
    private class ConfigGamesFlow(
        private val source: Flow<Result<WebServiceConfig>>,
        private val serviceBuilder: ServiceBuilder,
    ) : Flow<Result<GamesApi>> {
        @Suppress("TooGenericExceptionCaught")
        override suspend fun collect(collector: FlowCollector<Result<GamesApi>>) {
            // Exactly one Result is emitted per config, in upstream order.
            source.collect { config ->
                val api: Result<GamesApi> = if (config.isSuccess) {
                    try {
                        // Each emitted config builds a new GamesApi. A builder exception becomes a
                        // failed Result instead of ending the flow.
                        Result.success(serviceBuilder.config(config.getOrThrow()).create(GamesApi::class.java))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: AppException) {
                        Result.failure(e)
                    } catch (e: Throwable) {
                        Result.failure(ResultException(e))
                    }
                } else {
                    // isSuccess was false, so exceptionOrNull is non-null and the upstream failure
                    // is forwarded unchanged.
                    Result.failure(config.exceptionOrNull()!!)
                }
                collector.emit(api)
            }
        }
    }

    /**
     * A flow that replaces the games API with a mock when the mock data feature is enabled.
     *
     * @param source The source flow that provides the games API.
     * @param context The application context.
     */
    private class FeatureMockFlow(
        private val source: Flow<Result<GamesApi>>,
        private val featureProvider: FeatureProvider,
        private val context: Context,
        private val json: Json,
    ) : Flow<Result<GamesApi>> {
        override suspend fun collect(collector: FlowCollector<Result<GamesApi>>) {
            source.collect { config ->
                val api: Result<GamesApi> = if (config.isSuccess) {
                    val value = config.getOrThrow()
                    Result.success(
                        when {
                            // The feature is checked each time an upstream value arrives, so the
                            // mock replaces the real API only on emissions after it is enabled.
                            // The real API has already been built by then.
                            featureProvider.isEnabled(MockDataFeature) -> MockGamesApi(context = context, json = json)
                            else -> value
                        },
                    )
                } else {
                    // A failed config passes through even when mock data is enabled, so the mock
                    // never hides a config error. The !! holds because a non-success Result always
                    // carries an exception.
                    Result.failure(config.exceptionOrNull()!!)
                }
                collector.emit(api)
            }
        }
    }
}
