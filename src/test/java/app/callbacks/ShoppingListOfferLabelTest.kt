/*
 * Checks the text and colour of the offer label produced by the shopping-list offer callbacks that
 * SessionModule provides, built with a real navigator and router on the Robolectric application.
 * Each case makes one offer, runs labelOffer, and compares the resolved string and colour int with
 * the app's resources or with the chain's colour.
 */
package app.callbacks

import android.content.Context
import app.di4.SessionModule
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.shoppinglist.LabelStyle
import com.ixtafen.shoppinglist.OfferLabel
import com.ixtafen.stores.domain.Chain
import com.pelnoren.store.R
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shoppinglist.model.ShoppingListOffer
import shoppinglist.model.ShoppingListOfferType

/**
 * The offer label a shopping-list item shows (the shopping list's offer callbacks as SessionModule provides them):
 * an ended offer is marked ended even when it is a game, an active game is exclusive, any other active offer
 * takes its chain's colour, or green without a chain.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListOfferLabelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val appNavigator = AppNavigator(ContactUsConfig())
    /**
     * The provider is called directly, so the test covers the callbacks SessionModule builds
     * rather than a copy of them.
     */
    private val callbacks = SessionModule().provideShoppingListOfferListener(
        appNavigator, NavGraphRouter(app.model.color.ResourceLookup(context), appNavigator, emptyMap()),
    )

    /**
     * endDate lies one day after or one day before now, so the ended flag alone decides whether
     * the offer has ended.
     */
    private fun offer(type: String, ended: Boolean) = ShoppingListOffer(
        id = "o1", chainId = "c1", offerType = ShoppingListOfferType(type), startDate = null,
        endDate = Clock.System.now() + if (ended) (-1).days else 1.days, details = null,
    )

    private fun label(offer: ShoppingListOffer, chain: Chain?): Pair<String, Int> {
        // The cast fails the test if labelOffer returns any other kind of label, and every case
        // must also be OUTLINED.
        val label = callbacks.labelOffer(offer, chain) as OfferLabel.TextOfferLabel
        assertEquals(LabelStyle.OUTLINED, label.style)
        // Resolves the text and colour against the context so they can be compared with getString
        // and getColor results.
        return label.text.resolve(context).toString() to label.labelColor.resolve(context)
    }

    private fun text(id: Int) = context.getString(id)
    private fun color(id: Int) = context.getColor(id)

    @Test
    fun offerLabelsByStateTypeAndChain() {
        val chain = Chain(id = "c1", name = "Calgary", color = "#FF1565C0", rank = 1)
        assertEquals(text(R.string.nav_offer_inactive_label) to color(R.color.offer_label_inactive_color), label(offer("game", ended = true), chain))
        assertEquals(text(R.string.nav_exclusive_offer_label) to color(R.color.colorSecondary), label(offer("game", ended = false), chain))
        // An active non-game offer with a chain takes the chain's "#FF1565C0" colour string read
        // as ARGB, which is 0xFF1565C0 as an int.
        assertEquals(text(R.string.nav_offer_label) to 0xFF1565C0.toInt(), label(offer("appCoupon", ended = false), chain))
        // With no chain, the same offer falls back to primary_green.
        assertEquals(text(R.string.nav_offer_label) to color(R.color.primary_green), label(offer("appCoupon", ended = false), null))
    }
}
