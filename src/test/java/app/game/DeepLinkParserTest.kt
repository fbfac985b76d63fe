/*
 * Passes URL strings to DeepLinkParser and checks which GameResult comes back: a RewardResult with
 * its ids, an ErrorResult, a RedirectResult, or the Loss and NotCallback results. The last two are
 * compared with assertSame, so the parser returns the same instance each time.
 */
package app.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Game result rules (parsing only, so a plain Application hosts it): the game page ends by loading an exampleapp://game-finished URL, which decides win, loss or error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkParserTest {

    /**
     * JUnit creates a test instance for each test method, so each test gets its own parser.
     */
    private val parser = DeepLinkParser()

    @Test
    fun winCarriesRewardAndTicket() {
        val result = parser.parse("exampleapp://game-finished?isWin=true&rewardId=r-7&ticketId=t-2")
        assertTrue(result is GameResult.RewardResult)
        result as GameResult.RewardResult
        assertEquals("r-7", result.rewardId)
        assertEquals("t-2", result.ticketId)

        // A win without ticketId still parses, with a null ticketId.
        val noTicket = parser.parse("exampleapp://game-finished?isWin=true&rewardId=r-8") as GameResult.RewardResult
        assertEquals("r-8", noTicket.rewardId)
        assertNull(noTicket.ticketId)
    }

    @Test
    fun winBeatsErrorAndErrorBeatsLoss() {
        // With isWin=true the error parameter is ignored.
        assertTrue(parser.parse("exampleapp://game-finished?isWin=true&error=boom") is GameResult.RewardResult)
        val error = parser.parse("exampleapp://game-finished?isWin=false&error=expired")
        assertTrue(error is GameResult.ErrorResult)
        // The exception message puts the error text in single quotes after "Game error: ".
        assertEquals("Game error: 'expired'", (error as GameResult.ErrorResult).exception.message)
    }

    @Test
    fun lossNeedsAnExplicitNonTrueIsWin() {
        assertSame(GameResult.Loss, parser.parse("exampleapp://game-finished?isWin=false"))
        // Any isWin value other than "true" counts as a loss, as "yes" shows.
        assertSame(GameResult.Loss, parser.parse("exampleapp://game-finished?isWin=yes"))
        // Neither isWin nor error: not a callback.
        assertSame(GameResult.NotCallback, parser.parse("exampleapp://game-finished"))
    }

    @Test
    fun otherHostsReopenOverHttpsAndOtherSchemesAreNoCallbacks() {
        // Any host other than game-finished keeps its path and query and is reopened with the
        // https scheme.
        val redirect = parser.parse("exampleapp://rules.example/page?lang=da")
        assertTrue(redirect is GameResult.RedirectResult)
        assertEquals("https://rules.example/page?lang=da", (redirect as GameResult.RedirectResult).url)
        // The game-finished host under https is not a callback; only the exampleapp scheme is one.
        assertSame(GameResult.NotCallback, parser.parse("https://game-finished?isWin=true"))
        // A string that is not a URL gives NotCallback and does not throw.
        assertSame(GameResult.NotCallback, parser.parse("not a url"))
    }
}
