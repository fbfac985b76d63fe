/*
 * Resolves deep links into navigation results for two handlers under Robolectric, which provides a
 * working android.net.Uri. A fake feature provider reports whatever status the test last stored,
 * so the stamp-card handler can be switched off between calls. Each Success is unpacked to its
 * ExtendedNavDirections and its start destination, and each miss is checked by identity against
 * the Unhandled singleton.
 */
package tellenia.nav

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import app.bonus2.BonusDeepLink
import app.bonus2.BonusDeepLinkHandler
import app.navigation2.LinkResult
import app.navigation5.ExtendedNavDirections
import com.ixtafen.core.features.Feature
import com.ixtafen.core.features.FeatureProvider
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tellenia.ui.ViewIdResources

/**
 * Stamp-card links and the bonus link: /stamp-cards opens the overview, /stamp-cards/{id}
 * that card, only while stamp cards are on; /bonus opens the bonus graph; other paths are left to the
 * other resolvers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyLinksTest {

    /**
     * Mutable, so a test can turn stamp cards off midway; getStatus reads it on every call, so
     * later resolutions see the change without a new handler.
     */
    private var stampCards = Feature.Status.AVAILABLE
    /**
     * Gives no metadata, is ready at once, and reports the same status for any feature it is asked
     * about.
     */
    private val features = object : FeatureProvider {
        override fun getMetadata(feature: Feature): Map<String, Any?>? = null
        override fun getStatus(feature: Feature) = stampCards
        override fun isReady(timeout: kotlin.time.Duration) = flowOf(true)
    }
    private val stampCardLinks = TelleNiaDeepLinkHandler(features, ActionOnlyNavDirections(1))

    /**
     * resolveLink suspends, so runBlocking holds the test thread until the result is there.
     */
    private fun resolve(link: String) = runBlocking { stampCardLinks.resolveLink(Uri.parse(link)) }

    private fun ExtendedNavDirections.start() = extendedArgs.startDestination

    @Test
    fun stampCardLinksOpenTheOverviewOrOneCardWhileStampCardsAreOn() {
        // The casts throw if the result is not a Success or its direction is not extended, so such
        // a failure shows as an exception rather than an assertion.
        val overview = (resolve("https://calgary.shop.example/stamp-cards") as LinkResult.Success).direction as ExtendedNavDirections
        assertEquals(ViewIdResources.telleNiaOverviewGraph, overview.start())
        val card = (resolve("https://calgary.shop.example/stamp-cards/sc-7") as LinkResult.Success).direction as ExtendedNavDirections
        assertEquals(ViewIdResources.weldeTorDetailsGraph, card.start())
        // The path segment after /stamp-cards reaches the details as the "id" argument: "sc-7"
        // here.
        assertEquals("sc-7", card.arguments.getString("id"))
        assertSame(LinkResult.Unhandled, resolve("https://calgary.shop.example/coupons"))

        stampCards = Feature.Status.DISABLED
        // The same link that resolved above is now left to other resolvers.
        assertSame(LinkResult.Unhandled, resolve("https://calgary.shop.example/stamp-cards/sc-7"))
    }

    @Test
    fun bonusLinkOpensTheBonusGraph() = runBlocking {
        val bonus = ActionOnlyNavDirections(2)
        val handler = BonusDeepLinkHandler(bonus)
        assertEquals(LinkResult.Success(bonus), handler.resolveLink(BonusDeepLink.buildUri()))
        // Only the link from buildUri matches; a deeper path under /bonus does not.
        assertSame(LinkResult.Unhandled, handler.resolveLink(Uri.parse("https://calgary.shop.example/bonus/history")))
    }
}
