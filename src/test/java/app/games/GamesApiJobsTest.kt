/*
 * Builds GamesRepositoryImpl by hand over a GamesWebService, configured from StandInServices for
 * the server with a member's bearer client and a feature manager. The game use cases and
 * LegacyGamesLinkResolver are then called against it. GamesHandler seeds the games and also
 * records which games were started. Tests can therefore check both the returned values and what
 * the server recorded.
 */
package app.games

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import com.pelnoren.store.host.StandInServices
import app.config.JsonFactory
import app.game.GetCurrentGameUseCase
import app.game.GetGameUrlUseCase
import app.games.mock.GamesWebService
import app.navigation2.LinkResult
import app.navigation5.ExtendedNavDirections
import app.network.logging.LoggingInterceptorFactory
import app.result.getOrThrow
import app.config2.FeatureConfigurator
import backend.AppConfigHandler
import backend.GamesHandler
import backend.StandInServer
import com.ixtafen.core.ws.MockDataFeature
import com.ixtafen.games.domain.Game
import coroutines.DefaultDispatcherProvider
import featureflags.FeatureManagerImpl
import featureflags.FeaturePreferences
import featureflags.MockFeaturePreferences
import games.link.LegacyGamesLinkResolver
import gamesui.GamesFragmentArgs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * At the games API: the current game (none when the API has none), the URL a started game
 * plays at (and the refusal for an unknown game), and the games links resolved to the game they open, through
 * the app's games web service (key "game") and repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GamesApiJobsTest {

    private lateinit var server: StandInServer
    private val dispatchers = DefaultDispatcherProvider()
    private val jsonFactory = JsonFactory()
    /**
     * Json built from the app's JsonFactory with its serializers module; the feature preferences
     * and the web service both use it.
     */
    private val json = jsonFactory.createJson(setOf(jsonFactory.createSerializersModule()))

    @Before
    fun start() {
        server = StandInServer.start()
        // Registers the service key "game" with the app config served by this server.
        AppConfigHandler.services(server, "game")
    }

    @After
    fun stop() = server.stop()

    private fun repository(): GamesRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val services = StandInServices(server)
        val config = services.remoteConfig
        // The feature manager knows only MockDataFeature, and its preferences come from the
        // lambda, wrapped in MockFeaturePreferences.
        val features = FeatureManagerImpl(dispatchers, setOf(MockDataFeature), listOf(FeatureConfigurator())) {
            MockFeaturePreferences(FeaturePreferences(setOf(MockDataFeature), context, json))
        }
        // Every request from this client carries "Bearer member".
        val client = services.authClient("Bearer member")
        return GamesRepositoryImpl(GamesWebService(context, config, client, features, json, LoggingInterceptorFactory()), dispatchers)
    }

    @Test
    fun theCurrentGameIsPlayedAtTheUrlItsStartGives() = runBlocking {
        GamesHandler.of(server).apply {
            // Game 7 is flagged as the current game and game 8 is not.
            addGame(7, "wheel", true)
            addGame(8, "scratch", false)
        }
        val games = repository()
        assertEquals(Game(7, "wheel"), GetCurrentGameUseCase(games)().getOrThrow())

        val url = GetGameUrlUseCase(games)(8)
        // The play URL is the server's base URL plus games/play/ and the id, and the server
        // records game 8 as started once.
        assertEquals(server.baseUrl() + "games/play/8", url.getOrThrow())
        assertEquals(listOf(8L), GamesHandler.of(server).startedGames())

        // For unknown id 99 the result is a failure, and startedGames still holds only 8.
        val unknown = GetGameUrlUseCase(games)(99)
        assertTrue(unknown.isFailure)
        assertEquals(listOf(8L), GamesHandler.of(server).startedGames())
    }

    @Test
    fun noCurrentGameIsNone() = runBlocking {
        // The only game is not current, so the result is a success holding null, not a failure.
        GamesHandler.of(server).addGame(3, "wheel", false)
        assertNull(GetCurrentGameUseCase(repository())().getOrThrow())
    }

    @Test
    fun gamesLinksOpenTheCurrentOrTheGivenGame() = runBlocking {
        GamesHandler.of(server).addGame(7, "wheel", true)
        // Any action id serves here; the resolver must pass it on unchanged.
        val gamesScreen = ActionOnlyNavDirections(1)
        val resolver = LegacyGamesLinkResolver(gamesScreen, GetCurrentGameUseCase(repository()))

        // Unwraps a Success into the game that GamesFragmentArgs carries, checking the action id
        // on the way.
        fun game(link: String): Game {
            val result = runBlocking { resolver.resolveLink(Uri.parse(link)) }
            val direction = (result as LinkResult.Success).direction as ExtendedNavDirections
            assertEquals(gamesScreen.actionId, direction.actionId)
            return GamesFragmentArgs.fromBundle(direction.arguments).game
        }
        // The bare games link opens the API's current game; a numeric last segment opens game 5 by
        // its id.
        assertEquals(Game(7, "wheel"), game("https://calgary.shop.example/games"))
        assertEquals(5L, game("https://calgary.shop.example/games/5").id)
        // A non-numeric last segment leaves the link Unhandled.
        assertSame(LinkResult.Unhandled, resolver.resolveLink(Uri.parse("https://calgary.shop.example/games/x")))
    }
}
