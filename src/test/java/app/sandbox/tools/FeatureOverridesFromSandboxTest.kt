package app.sandbox.tools

import backend.StandInServer
import com.ixtafen.sandbox.screens.features.SandboxFeaturesFragment
import com.pelnoren.store.host.SignedIn.await
import features.MockFeatureViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sandbox screen its graph holds outside the menu, opened through the sandbox graph's own
 * navigator: the feature overrides list every registered feature; switching an enabled feature off overrides its
 * status until the overrides are reset; the search narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureOverridesFromSandboxTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFeatureSwitchedOffIsOverriddenUntilReset() {
        val tools = SandboxTools.open(server)
        tools.settings.openDialogB()
        SandboxTools.idle()
        val screen = tools.screen as SandboxFeaturesFragment
        val model = screen.viewModel
        await { model.features.isNotEmpty() }
        val key = model.features.first { it.isEnabled() }.getKey()
        fun feature() = model.features.single { it.getKey() == key }
        assertTrue(feature().isEnabled() && !feature().hasStatusOverride())

        feature().setEnabled(false)
        assertFalse(feature().isEnabled())
        assertTrue(feature().hasStatusOverride() && model.hasModifiedItems())
        model.setFilter(key.uppercase())
        assertTrue(model.features.map(MockFeatureViewModel::getKey).let { key in it && it.all { k -> k.contains(key, true) } })

        model.resetMockFeatures()
        assertTrue(feature().isEnabled() && !model.hasModifiedItems())
    }
}
