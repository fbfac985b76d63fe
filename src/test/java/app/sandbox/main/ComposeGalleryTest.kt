/*
 * Opens the real dashboard against a StandInServer and reaches gallery pages either through the
 * sandbox menu's view model or through SandboxTools. Compose screens are read through semantics:
 * nodes walks the view tree to each Compose root and gathers its merged semantics nodes, texts
 * takes their Text values, and click invokes the OnClick action of the first node whose text
 * matches exactly, then idles the looper. Each test asserts the navigation destination id and the
 * texts shown; some tests also find classic views, such as chain logo images or a WebView, by
 * walking the same tree.
 */
package app.sandbox.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation4.AppNavigator
import backend.StandInServer
import com.pelnoren.store.R
import com.pelnoren.store.host.Dashboard
import com.pelnoren.store.start.StartSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sandbox menu's "Compose Core UI" opens the Compose gallery, whose buttons open its
 * screens; its Typography screen shows each text style by name, its Colors screen the theme's colours.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeGalleryTest {
    /**
     * A fresh server for each test, started in start and stopped in stop.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs pending main-thread work; calls follow navigation and clicks so that fragments are
     * created and Compose has recomposed before anything is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first through view groups; at a Compose root it returns all of that composition's
     * semantics nodes, and any other leaf view adds nothing. Merging folds a clickable's child
     * texts into it, so click can find a button by its label.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node can carry several Text entries; all of them are flattened in tree order, and nodes
     * without Text add none.
     */
    private fun texts(view: View) =
        nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun composeCoreUiOpensTheGalleryAndItsTypography() {
        val app = RuntimeEnvironment.getApplication()
        StartSettings.pointAt(app, server)
        val dashboard = Dashboard.open()
        dashboard.navigator.navigate(AppNavigator().openSandboxDestination())
        idle()
        val host = dashboard.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // ViewModelProvider keyed on the current menu fragment returns the same instance the
        // screen uses, so its uiState is what the screen shows.
        val menu = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[SandboxMainViewModel::class.java]
        // Blocks until the first state that has items.
        val items = runBlocking { menu.uiState.first { it.items.isNotEmpty() } }.items
        // single fails unless exactly one entry has this title.
        items.single { it.title.resolve(app).toString() == "Compose Core UI" }.onClick()
        idle()

        assertEquals(R.id.sandboxComposeFragment, host.navController.currentDestination?.id)
        val gallery = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Idles again after requireView, so the Compose content is composed before its semantics
        // are read.
        idle()
        assertTrue(texts(gallery).containsAll(listOf("Compose", "Buttons", "Colors", "Typography", "Web view")))

        click(gallery, "Typography")
        assertEquals(R.id.sandboxComposeTypographyFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        idle()
        assertTrue(texts(screen).containsAll(listOf("Typography", "H1", "Body.Regular", "Link")))

        // Returns to the gallery, whose view is looked up again below because the earlier
        // reference belonged to the fragment that was replaced.
        host.navController.popBackStack()
        idle()
        click(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Colors")
        assertEquals(R.id.sandboxComposeColorsFragment, host.navController.currentDestination?.id)
        val colors = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        idle()
        assertTrue(texts(colors).containsAll(listOf("Colors", "Background", "Error", "Text Reduced Inverted")))
    }

    /** The gallery as the sandbox menu's "Compose Core UI" opens it, then its page [page]. */
    private fun page(page: String): Pair<NavHostFragment, View> {
        val tools = app.sandbox.tools.SandboxTools.open(server)
        tools.open("Compose Core UI")
        click(tools.screen.requireView(), page)
        // The view is fetched after the click, so it belongs to the page that was opened, not to
        // the gallery.
        val view = tools.screen.requireView()
        idle()
        return tools.host to view
    }

    @Test
    fun buttonsShowEveryStyleEnabledAndDisabled() {
        val (host, view) = page("Buttons")
        assertEquals(R.id.sandboxComposeButtonsFragment, host.navController.currentDestination?.id)
        assertTrue(texts(view).containsAll(listOf("Buttons", "Enabled", "Disabled", "Solid Button Large",
            "Outlined Button Small", "Link Button Large", "Button with icon", "Always inverse link tone")))
    }

    @Test
    fun featureSpecificThemeShowsItsScreen() {
        val (host, view) = page("Feature specific theme")
        assertEquals(R.id.sandboxComposeFeatureSpecificThemeFragment, host.navController.currentDestination?.id)
        assertTrue(texts(view).contains("Theme"))
    }

    @Test
    fun systemUiSwitchesTheAppearance() {
        val (host, view) = page("System UI")
        assertEquals(R.id.sandboxComposeSystemUiFragment, host.navController.currentDestination?.id)
        assertTrue(texts(view).contains("Appearance Inverted"))
        click(view, "Regular")
        assertTrue(texts(view).contains("Appearance Regular"))
    }

    @Test
    fun aHintButtonShowsItsHintOverTheDashboard() {
        val (host, view) = page("Hint")
        assertEquals(R.id.sandboxComposeHintFragment, host.navController.currentDestination?.id)
        click(view, "Top left rectangle")
        val content = host.requireActivity().findViewById<ViewGroup>(android.R.id.content)
        com.pelnoren.store.host.SignedIn.await { app.sandbox.tools.SandboxTools.texts(content).contains("Hint clicked") }
    }

    @Test
    fun chainLogosShowTheStoresChainsInThePickedLogoType() {
        backend.StoresHandler.of(server)
            .putChain("""{"id":"alpha","name":"Alpha","logoUrl":"https://logo/alpha","color":"#336699","displayOrder":1}""", false)
            .putChain("""{"id":"beta","name":"Beta","logoUrl":"https://logo/beta","color":"#993366","displayOrder":2}""", false)
        backend.AppConfigHandler.services(server, "store")
        com.pelnoren.store.host.SignedIn.keptTokens(RuntimeEnvironment.getApplication())
        val tools = app.sandbox.tools.SandboxTools.open(server)
        val view = tools.open("Chain Logos").requireView()
        assertEquals(R.id.sandboxChainLogosFragment, tools.host.navController.currentDestination?.id)
        // Collects every ChainImageView in layout order, so the expected list below follows the
        // order of rows on screen.
        fun logos(v: View): List<com.ixtafen.stores.ui.ChainImageView> = when (v) {
            is com.ixtafen.stores.ui.ChainImageView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { logos(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Both names appearing shows that the chains arrived from the server before the logos are
        // inspected.
        com.pelnoren.store.host.SignedIn.await { texts(view).containsAll(listOf("name: Alpha", "name: Beta")) }
        idle()
        // the filter row (both chains) and one logo per chain's row
        assertEquals(listOf("alpha", "beta", "alpha", "beta"), logos(view).map { it.chain?.id })
        click(view, "Alias")
        // After "Alias" is clicked, every logo, including those in the filter row, must use the
        // alias type.
        assertTrue(logos(view).all { it.chainLogoType == com.ixtafen.stores.ui.ChainLogoType.LOGO_TYPE_ALIAS })
    }

    @Test
    fun webViewLoadsTheTypedUrl() {
        val (host, view) = page("Web view")
        assertEquals(R.id.sandboxComposeWebFragment, host.navController.currentDestination?.id)
        // Returns the first WebView found depth-first, or null if there is none.
        fun web(v: View): android.webkit.WebView? = when (v) {
            is android.webkit.WebView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
            else -> null
        }
        val webView = web(view)!!
        // Waits for the initial default load before typing, so the later check can only pass on a
        // new load.
        com.pelnoren.store.host.SignedIn.await { shadowOf(webView).lastLoadedUrl?.startsWith("https://shop.example") == true }
        val page = server.baseUrl() + "page"
        // Takes the first node that supports SetText as the URL field and sets its text through
        // the semantics action, as typing would.
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(page))
        idle()
        click(view, "load")
        com.pelnoren.store.host.SignedIn.await { shadowOf(webView).lastLoadedUrl?.startsWith(page) == true }
    }

    private fun click(view: View, text: String) {
        // Requires both the exact text and an OnClick action, so a plain label with the same text
        // is skipped; the first match in tree order wins, and first throws NoSuchElementException
        // if nothing matches.
        nodes(view).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets navigation or recomposition triggered by the click settle before the caller
        // asserts.
        idle()
    }
}
