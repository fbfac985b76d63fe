package app.navigation2

import android.net.Uri
import app.model.color.ResourceLookup
import app.navigation4.AppNavigator
import app.navigation5.NavDirectionsProvider
import app.navigation5.NavigationComponent
import app.receipts2.ReceiptDeepLinkResolver
import com.pelnoren.store.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An app link resolves to the in-app destination of the first feature resolver that handles it;
 * a link no resolver handles gives none. The URI transformers run first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLinkResolverTest {

    private val navigator = AppNavigator()
    private val seen = mutableListOf<Uri>()

    /** A feature resolver that handles nothing and records what it was asked. */
    private val unrelated = object : FeatureLinkResolver {
        override suspend fun resolveLink(uri: Uri): LinkResult {
            seen += uri
            return LinkResult.Unhandled
        }
    }

    private fun resolver(vararg features: FeatureLinkResolver) =
        AppLinkResolver(linkedSetOf(*features), ResourceLookup(RuntimeEnvironment.getApplication()))

    @Before
    fun component() {
        // The app's component hands the resolvers their URI transformers: here one that moves the
        // legacy host to the current one.
        val toCurrentHost = object : UriTransformer {
            override fun resolve(uri: Uri): Uri =
                if (uri.host == "old.shop.example") uri.buildUpon().authority("calgary.shop.example").build() else uri
        }
        NavigationComponent.setComponent(object : NavigationComponent {
            override val plugins: Set<AppLinkResolver> = emptySet()
            override val features: Set<UriTransformer> = setOf(toCurrentHost)
            override val router = NavDirectionsProvider { navigator.openSecondaryDestination() }
        })
    }

    private val receipts = ReceiptDeepLinkResolver(navigator.receiptListDirections()) { navigator.openReceipt(it) }

    @Test
    fun receiptLinksOpenTheReceiptScreens() = runBlocking {
        val resolver = resolver(unrelated, receipts)

        val list = resolver.resolveDeepLink(Uri.parse("https://calgary.shop.example/receipts"))!!
        assertEquals(R.id.core_to_receipts, list.actionId)

        val detail = resolver.resolveDeepLink(Uri.parse("https://old.shop.example/receipts/R-17"))!!
        assertEquals(R.id.core_to_receipt_details, detail.actionId)
        assertEquals("R-17", detail.arguments.getString("receiptId"))
        // Every resolver sees the transformed link.
        assertEquals("calgary.shop.example", seen.last().host)
    }

    @Test
    fun aLinkNoFeatureHandlesResolvesToNothing() = runBlocking {
        assertNull(resolver(unrelated, receipts).resolveDeepLink(Uri.parse("https://calgary.shop.example/weekly-flyer")))
        assertEquals(1, seen.size)
    }

    @Test
    fun theFirstResolverThatHandlesTheLinkWins() = runBlocking {
        val bonus = ReceiptDeepLinkResolver(navigator.appDirections()) { navigator.openReceipt(it) }
        val direction = resolver(bonus, receipts).resolveDeepLink(Uri.parse("https://calgary.shop.example/receipts"))!!
        assertEquals(R.id.core_to_bonus, direction.actionId)
    }
}
